package app.api.mapper

import app.model.ArticleItem
import io.reactivex.rxjava3.functions.Function

/**
 * Mapper that extracts the first [ArticleItem] from a list,
 * or returns an empty [ArticleItem] if the list is empty.
 */
object FirstItemOrEmpty : Function<ArrayList<ArticleItem>, ArticleItem> {
    override fun apply(o: ArrayList<ArticleItem>): ArticleItem {
        // An empty list yields a freshly constructed ArticleItem, never null.
        return if (o.isNotEmpty()) o[0] else ArticleItem()
    }
}
