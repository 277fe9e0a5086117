/*
 * items() checks body's type while running: a null or non-page body gives an empty list instead of
 * an exception.
 */
package ha

import com.google.gson.annotations.SerializedName

/**
 * The envelope with its payload: the JSON "data" is [body].
 */
class DataRes<T> : ApiResult() {
    @SerializedName("data")
    var body: T? = null

    /** The items of a page payload ([NestedData]); empty when there are none. */
    fun items(): List<*> = (body as? NestedData<*>)?.items ?: emptyList<Any>()
}
