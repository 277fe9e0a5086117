package app.api.mapper

import app.api.ApiProxyFactory
import service.FeedService

class FeedServiceHolder {
    /**
     * The proxy is requested once per holder, when the holder is constructed.
     */
    val service: FeedService =
        ApiProxyFactory.instance.create(FeedService::class.java)
}
