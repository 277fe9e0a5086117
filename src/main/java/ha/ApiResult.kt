/*
 * Gson fills code and msg. A body without "code" leaves code at 0, which isSuccess counts as
 * success.
 */
package ha

import com.google.gson.annotations.SerializedName

/**
 * The server's answer envelope `{"code": 200, "msg": "...", "data": ...}` without its data; code 0 or 200 means success.
 */
open class ApiResult {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("msg")
    var msg: String? = null

    val isSuccess: Boolean
        get() = code == 0 || code == 200
}
