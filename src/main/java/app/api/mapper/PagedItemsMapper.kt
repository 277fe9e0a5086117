package app.api.mapper

import app.api.ApiResponse
import app.api.Pager
import app.model.ArticleItem
import vb.c_2

object PagedItemsMapper : c_2<ApiResponse<Pager<ArticleItem?>>, MutableList<ArticleItem?>?> {
    override fun a(o: ApiResponse<Pager<ArticleItem?>>): MutableList<ArticleItem?>? {
        // Returns the pager's own list unfiltered; a null list stays null.
        return o.body!!.items
    }
}
