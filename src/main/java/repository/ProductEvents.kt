/*
 * Each read of updates returns ApiServiceHolder's string cache; this object keeps no state of its
 * own.
 */
package repository

import app.api.mapper.ApiServiceHolder
import io.reactivex.rxjava3.core.Observable

/**
 * The product description (HTML) for the trade page: the content of the type-2 articles that the
 * home page load puts aside.
 */
object ProductEvents {
    val updates: Observable<String>
        get() = ApiServiceHolder.stringCache
}
