package app.common

import bc.s_2
import java.util.Objects
import sb.g_2
import sb.l_2

object SchedulerDefaults {
    val ioScheduler: l_2 = ic.a_2.b

    val computationScheduler = rb.b_2.a()

    /**
     * Subscribes [observable] on [ioScheduler] and delivers its results on [computationScheduler].
     */
    fun <T> applySchedulers(observable: g_2<T>): g_2<T> {
        // Order matters: the io stage wraps observable first, then the observe stage wraps that
        // result.
        val io = ioScheduler
        Objects.requireNonNull(io, "scheduler is null")
        val subscribed = s_2<T>(observable, io)
        val observeScheduler = computationScheduler
        val bufferSize = sb.d_2.a
        // The null check runs before the observe stage is built, so a missing scheduler fails
        // here.
        Objects.requireNonNull(observeScheduler, "scheduler is null")
        xb.b_2.a(bufferSize, "bufferSize")
        return bc.l_2<T>(subscribed, observeScheduler, false, bufferSize)
    }
}
