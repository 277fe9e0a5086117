package app.api.mapper

import app.model.ArticleItem
import vb.c_2

/**
 * Mapper that extracts the first [ArticleItem] from a list,
 * or returns an empty [ArticleItem] if the list is empty.
 */
object FirstItemOrEmpty : c_2<ArrayList<ArticleItem>, ArticleItem> {
    override fun a(o: ArrayList<ArticleItem>): ArticleItem {
        // An empty list yields a freshly constructed ArticleItem, never null.
        return if (o.isNotEmpty()) o[0] else ArticleItem()
    }
}
