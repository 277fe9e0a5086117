/*
 * Unwraps a MessageItem pager response to its items list; the non-null assertion makes a missing
 * body fail the stream.
 */
package app.api.mapper

import app.api.ApiResponse
import app.api.Pager
import app.model.MessageItem
import io.reactivex.rxjava3.functions.Function

object PagedItemsMapper : Function<ApiResponse<Pager<MessageItem>>, MutableList<MessageItem>> {
    override fun apply(o: ApiResponse<Pager<MessageItem>>): MutableList<MessageItem> {
        // Returns the pager's own list unfiltered.
        return o.body!!.items
    }
}
