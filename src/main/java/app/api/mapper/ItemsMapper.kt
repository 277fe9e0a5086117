/*
 * Returns the pager's items list as it is, with no copy. A null body throws rather than emitting
 * null.
 */
package app.api.mapper

import app.api.ApiResponse
import app.api.Pager
import app.model.ArticleItem
import io.reactivex.rxjava3.functions.Function

object ItemsMapper : Function<ApiResponse<Pager<ArticleItem>>, List<ArticleItem>> {
    override fun apply(o: ApiResponse<Pager<ArticleItem>>): List<ArticleItem> {
        return o.body!!.items
    }
}
