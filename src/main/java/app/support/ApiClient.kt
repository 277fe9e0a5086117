package app.support

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

object ApiClient {

    /**
     * toSerialized lets post be called from any thread.
     */
    private val bus: Relay<Any> = PublishRelay.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.accept(event)
    }

    /**
     * Subscribers only get events of type clazz that are posted after they subscribe.
     */
    fun <T> createService(clazz: Class<T>): Observable<T> {
        return bus.ofType(clazz).toFlowable(BackpressureStrategy.BUFFER).toObservable()
    }
}
