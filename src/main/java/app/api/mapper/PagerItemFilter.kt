package app.api.mapper

import app.api.Pager
import app.model.ArticleItem
import io.reactivex.rxjava3.functions.Function

/**
 * Mapper that converts a [Pager] of [ArticleItem] into a list without the
 * items of type 2; the content of each removed item is passed to
 * [ApiServiceHolder.stringCache].
 */
object PagerItemFilter : Function<Pager<ArticleItem>, List<ArticleItem>> {
    override fun apply(o: Pager<ArticleItem>): List<ArticleItem> {
        val filtered: MutableList<ArticleItem> = mutableListOf()
        o.items!!.forEach {
            // Type 2 items are never returned: their content goes to the shared cache instead, and
            // a null content is passed as "".
            if (it.type == 2) {
                // Store content for type==2 items in a side cache
                ApiServiceHolder.stringCache.accept(it.content ?: "")
            } else {
                filtered.add(it)
            }
        }
        return filtered
    }
}
