/*
 * Gson model of one message; the JSON key isRead fills the property read.
 */
package app.model

import com.google.gson.annotations.SerializedName

class MessageItem {
    @SerializedName("isRead")
    val read: String? = null
    @SerializedName("content")
    val content: String? = null
    @SerializedName("createDate")
    val createDate: String? = null
}
