/*
 * Runs coroutine blocks by posting them to a Handler, and implements delay with postDelayed, so
 * delayed resumes also land on that looper.
 */
package app.handler

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine dispatcher that runs its blocks on [handler]'s looper. With [invokeImmediately] a
 * block that is already on that looper runs at once.
 */
class MainHandler(
    @JvmField val handler: Handler,
    @JvmField val name: String?,
    @JvmField val invokeImmediately: Boolean
) : HandlerDispatcher() {

    /**
     * A non-immediate instance returns a fresh immediate copy, sharing its handler and name, each
     * time this is read.
     */
    override val immediate: MainHandler
        get() = if (invokeImmediately) this else MainHandler(handler, name, true)

    /**
     * Dispatch is skipped only for the immediate form on the handler's own looper; a call from
     * that thread then runs inline.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // resumeUndispatched, with this dispatcher as receiver, resumes directly because the block
        // already runs on the handler's looper.
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        handler.postDelayed(block, timeMillis)
        // Cancelling removes the pending block, so it does not fire after cancellation.
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun toString(): String = name ?: handler.toString()
}
