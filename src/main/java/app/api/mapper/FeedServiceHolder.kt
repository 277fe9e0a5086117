/*
 * Calls getUnreadCount with the phone stored under "phone" and maps the response data to SmsQuota.
 * ValueMapper then extracts smsCount, and the Int reaches the observer after applySchedulers.
 */
package app.api.mapper

import app.api.ApiProxyFactory
import app.common.applySchedulers
import app.common.mapToDataRes
import app.model.SmsQuota
import app.support.KvStore
import io.reactivex.rxjava3.core.Observer
import service.FeedService

class FeedServiceHolder {
    val service: FeedService =
        ApiProxyFactory.instance.create(FeedService::class.java)

    /**
     * Loads the number of unread notices of the stored phone.
     */
    fun loadUnreadCount(observer: Observer<in Int>) {
        service.getUnreadCount(KvStore.getString2("phone"))
            .mapToDataRes(SmsQuota::class.java)
            .map(ValueMapper)
            .applySchedulers()
            .subscribe(observer)
    }
}
