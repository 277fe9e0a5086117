package app.api.mapper

import app.api.ApiResponse
import app.api.Pager
import app.model.ArticleItem
import vb.c_2

object ItemsMapper : c_2<ApiResponse<Pager<ArticleItem>>, List<ArticleItem>?> {
    override fun a(o: ApiResponse<Pager<ArticleItem>>): List<ArticleItem>? {
        return o.body!!.items
    }
}
