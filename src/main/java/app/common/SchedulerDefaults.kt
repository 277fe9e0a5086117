/*
 * Keeps the shared io and Android main-thread schedulers. Its helper wraps an Observable so that
 * subscription runs on io and emissions are delivered on the main thread.
 */
package app.common

import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn
import java.util.Objects
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.operators.observable.ObservableObserveOn
import io.reactivex.rxjava3.schedulers.Schedulers

object SchedulerDefaults {
    val ioScheduler: Scheduler = Schedulers.io()

    val mainThreadScheduler = AndroidSchedulers.mainThread()

    /**
     * Subscribes [observable] on [ioScheduler] and delivers its results on [mainThreadScheduler].
     */
    @JvmStatic
    fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> {
        // Builds the same chain as subscribeOn(io).observeOn(main, false, bufferSize) by creating
        // the operator classes directly, with the same null and positive-size checks. delayError
        // is false, so an error can reach the main thread ahead of items still queued.
        val io = ioScheduler
        Objects.requireNonNull(io, "scheduler is null")
        val subscribed = ObservableSubscribeOn<T>(observable, io)
        val observeScheduler = mainThreadScheduler
        val bufferSize = Flowable.bufferSize()
        Objects.requireNonNull(observeScheduler, "scheduler is null")
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        return ObservableObserveOn<T>(subscribed, observeScheduler, false, bufferSize)
    }
}
