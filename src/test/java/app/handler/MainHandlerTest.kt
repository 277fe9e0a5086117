/*
 * Tests the main-looper handler helpers and a coroutine dispatcher backed by a handler. Both run
 * on the Robolectric main looper, which runs posted work only when idled.
 */
package app.handler

import android.os.Handler
import android.os.Looper
import com.meldaza.android.AppTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class MainHandlerTest : AppTest() {

    @Test
    fun theMainThreadHelperPostsToItsLooper() {
        val main = Looper.getMainLooper()
        val async = MainThreadHelper.createHandler(main, true)
        assertSame(main, async.looper)
        var ran = false
        async.post { ran = true }
        // Posting never runs the task inline, even on the main thread.
        assertFalse(ran)
        idle()
        assertTrue(ran)
        assertSame(main, MainThreadHelper.createHandler(main, false).looper)
    }

    @Test
    fun coroutinesOnTheHandlerRunOnItsLooperAndDelaysWait() {
        val dispatcher = MainHandler(Handler(Looper.getMainLooper()), "main", false)
        // The plain dispatcher always asks to dispatch; its immediate form does not when already
        // on its own looper's thread.
        assertTrue(dispatcher.isDispatchNeeded(dispatcher))
        assertFalse(dispatcher.immediate.isDispatchNeeded(dispatcher))
        assertEquals("main", dispatcher.toString())
        val steps = ArrayList<String>()
        // launch only queues the coroutine, so steps stays empty until the looper idles.
        CoroutineScope(dispatcher).launch {
            steps.add("started")
            delay(500)
            steps.add("resumed")
        }
        assertEquals(emptyList<String>(), steps)
        idle()
        assertEquals(listOf("started"), steps)
        // The delay is a timed post; moving the looper clock forward 500 ms releases it, and the
        // coroutine resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("started", "resumed"), steps)
    }
}
