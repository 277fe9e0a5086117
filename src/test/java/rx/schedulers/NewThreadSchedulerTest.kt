/*
 * Exercises the scheduler classes with real threads and latches. A NewThreadScheduler worker runs,
 * repeats, cancels, and refuses work once disposed. A PeriodicTask resubmits itself to an executor
 * until disposed. A DisposableFuture cancels the future it holds when disposed, and cancels any
 * future set after that. Latch waits time out at five seconds, and sleeps last a few hundred
 * milliseconds.
 */
package rx.schedulers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class NewThreadSchedulerTest {

    @Test
    fun theNewThreadSchedulerRunsRepeatsAndCancelsTasks() {
        val worker = NewThreadScheduler().createWorker()
        val ran = CountDownLatch(1)
        var thread: String? = null
        worker.schedule { thread = Thread.currentThread().name; ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        // Threads of this scheduler carry the RxNewThreadScheduler name prefix.
        assertTrue(thread!!.startsWith("RxNewThreadScheduler"))

        val ticks = CountDownLatch(3)
        val periodic = worker.schedulePeriodically({ ticks.countDown() }, 0, 10, TimeUnit.MILLISECONDS)
        assertTrue(ticks.await(5, TimeUnit.SECONDS))
        periodic.dispose()

        val late = AtomicInteger()
        // Disposed before its 200 ms delay ends, the task must not run even after 400 ms.
        val delayed = worker.schedule({ late.incrementAndGet() }, 200, TimeUnit.MILLISECONDS)
        delayed.dispose()
        Thread.sleep(400)
        assertEquals(0, late.get())

        worker.dispose()
        assertTrue(worker.isDisposed)
        // Scheduling on a disposed worker hands back a result that is already disposed.
        assertTrue(worker.schedule { late.incrementAndGet() }.isDisposed)
    }

    @Test
    fun aPeriodicTaskResubmitsItselfUntilDisposed() {
        val executor = Executors.newSingleThreadExecutor()
        val runs = AtomicInteger()
        val enough = CountDownLatch(3)
        val task = PeriodicTask({ runs.incrementAndGet(); enough.countDown() }, executor)
        // The task needs its own future to stop itself, so the future from submit is handed back
        // to it.
        task.setFuture(executor.submit(task))
        assertTrue(enough.await(5, TimeUnit.SECONDS))
        task.dispose()
        assertTrue(task.isDisposed)
        // The first sleep lets any run already in flight finish; two samples taken 100 ms apart
        // then match, so nothing runs after dispose.
        Thread.sleep(100)
        val stopped = runs.get()
        Thread.sleep(100)
        assertEquals(stopped, runs.get())
        executor.shutdownNow()
    }

    @Test
    fun aDisposableFutureCancelsItsFutureOnceDisposed() {
        val first = FutureTask<Any>({}, null)
        val holder = object : DisposableFuture({}, true) {
            // isDisposed is supplied as a check that the held value is the DISPOSED marker.
            override fun isDisposed() = get() === DISPOSED
        }
        holder.setFuture(first)
        // A holder with a live future describes itself as Waiting inside its brackets.
        assertEquals("Waiting", holder.toString().substringAfter("[").removeSuffix("]"))
        holder.dispose()
        assertTrue(first.isCancelled)
        val later = FutureTask<Any>({}, null)
        holder.setFuture(later)
        // Once disposed, a future set later is cancelled at once and not kept.
        assertTrue(later.isCancelled)
        assertFalse(holder.get() === later)
    }
}
