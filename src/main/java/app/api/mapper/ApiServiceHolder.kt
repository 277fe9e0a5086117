/*
 * Fetches the home articles and reduces them to one item. The data is mapped to nested data,
 * ActiveItemsMapper keeps status-1 items, PagerItemFilter sends type-2 content to stringCache, and
 * FirstItemOrEmpty picks the first item or an empty one. The result reaches the observer after
 * applySchedulers.
 */
package app.api.mapper

import app.api.ApiProxyFactory
import app.api.ApiResponse
import app.api.Pager
import app.common.applySchedulers
import app.common.mapToNestedDataRes
import app.model.ArticleItem
import com.jakewharton.rxrelay3.ReplayRelay
import io.reactivex.rxjava3.core.Observer
import service.ApiService

class ApiServiceHolder {
    val service: ApiService =
        ApiProxyFactory.instance.create(ApiService::class.java)

    /**
     * Loads the home article: the first active item of the article page, leaving out the type-2 items.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadHomeArticle(observer: Observer<in ArticleItem>) {
        service.getHomeArticles()
            .mapToNestedDataRes(ArticleItem::class.java)
            .map { ActiveItemsMapper.apply(it as ApiResponse<Pager<ArticleItem?>>) as Pager<ArticleItem> }
            .map(PagerItemFilter)
            .map { FirstItemOrEmpty.apply(ArrayList(it)) }
            .applySchedulers()
            .subscribe(observer)
    }

    companion object {
        /**
         * A shared ReplayRelay, so late subscribers still receive every string cached so far.
         */
        @JvmField
        val stringCache: ReplayRelay<String> = ReplayRelay.create()
    }
}
