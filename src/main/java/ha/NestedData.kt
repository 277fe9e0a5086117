/*
 * When a key is missing, its field keeps its default, an empty list or 0.
 */
package ha

import com.google.gson.annotations.SerializedName

/**
 * A page payload: `{"items": [...], "total": n}`.
 */
class NestedData<T> {
    @SerializedName("items")
    var items: MutableList<T> = mutableListOf()

    @SerializedName("total")
    var total: Int = 0
}
