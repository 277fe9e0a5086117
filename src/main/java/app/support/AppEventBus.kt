/*
 * Posts any object to a single relay, and subscribers filter by class, so one bus carries every
 * event type.
 */
package app.support

import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable

object AppEventBus {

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
    fun <T : Any> toObservable(clazz: Class<T>): Observable<T> {
        // ofType also passes subclasses of clazz, cast to T.
        return bus.ofType(clazz).toFlowable(BackpressureStrategy.BUFFER).toObservable()
    }

    /**
     * instance returns the object itself, for callers that use a getter.
     */
    val instance: AppEventBus
        get() = this
}
