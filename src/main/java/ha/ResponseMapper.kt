/*
 * Used as an RxJava map step. One shared Gson parses every body, and an error envelope becomes an
 * exception that ends the stream.
 */
package ha

import app.error.ServerError
import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Function
import java.lang.reflect.Type
import okhttp3.ResponseBody

/**
 * Parses a response body into [type]; an envelope whose code is not a success code becomes a [ServerError].
 */
class ResponseMapper<T : Any>(private val type: Type) : Function<ResponseBody, T> {

    /**
     * use closes the body even when parsing throws. Only ApiResult types are checked; for example,
     * code 401 with a null msg throws ServerError(401, "").
     */
    override fun apply(body: ResponseBody): T {
        val result: T = body.use { gson.fromJson(it.charStream(), type) }
        if (result is ApiResult && !result.isSuccess) {
            throw ServerError(result.code, result.msg ?: "")
        }
        return result
    }

    private companion object {
        val gson = Gson()
    }
}
