/*
 * Keeps only the items with status 1 in a response's pager by replacing the pager's list and
 * returning the same pager. A null list gives an empty one, while a null body or null item throws.
 */
package app.api.mapper

import app.api.ApiResponse
import app.api.Pager
import app.model.ArticleItem
import io.reactivex.rxjava3.functions.Function

object ActiveItemsMapper : Function<ApiResponse<Pager<ArticleItem?>>, Pager<ArticleItem?>> {
    override fun apply(o: ApiResponse<Pager<ArticleItem?>>): Pager<ArticleItem?> {
        val pager: Pager<ArticleItem?> = o.body!!
        val items: MutableList<ArticleItem?> = pager.items ?: mutableListOf()
        val filtered: MutableList<ArticleItem?> = ArrayList()
        for (item in items) {
            if (item!!.status == 1) {
                filtered.add(item)
            }
        }
        pager.items = filtered
        return pager
    }
}
