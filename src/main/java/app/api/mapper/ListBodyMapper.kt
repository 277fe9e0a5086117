package app.api.mapper

import app.api.ApiResponse
import app.api.Pager
import app.model.ArticleItem
import vb.c_2

object ListBodyMapper : c_2<ApiResponse<Pager<ArticleItem>>, MutableList<ArticleItem>?> {
    override fun a(o: ApiResponse<Pager<ArticleItem>>): MutableList<ArticleItem>? {
        // Returns the pager's own list, so changes to it also change the pager.
        return o.body!!.items
    }
}
