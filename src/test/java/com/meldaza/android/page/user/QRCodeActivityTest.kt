/*
 * Swaps RxJava's computation scheduler for a TestScheduler, so the QR screen's 30-second refresh
 * timer moves only when the test advances it. The plugins are reset after each test so later tests
 * get real schedulers again. The test triggers the first pull and waits for a 240-pixel bitmap. It
 * then advances both the Rx clock and the main looper by 30 seconds and expects a different bitmap
 * object.
 */
package com.meldaza.android.page.user

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.logIn
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

class QRCodeActivityTest : AppTest() {

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun showsTheServersImageAndRefreshesItEvery30Seconds() {
        logIn("13800000001")
        val clock = TestScheduler()
        // The handler must be in place before the activity is built, so the timer the screen
        // creates runs on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val qr = Robolectric.buildActivity(QRCodeActivity::class.java).setup().get()
        val image = qr.v<ImageView>(R.id.iv_qr_code)
        fun bitmap(): Bitmap? = (image.drawable as? BitmapDrawable)?.bitmap
        // triggerActions runs what is due at time zero, which starts the first pull.
        clock.triggerActions()
        waitUntil { bitmap() != null }
        val first = bitmap()!!
        assertEquals(240, first.width)
        // The 30 s pass on the main looper too, so the first pull's finish animation has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        // Compared by identity: a new Bitmap object proves a second pull replaced the image.
        waitUntil { bitmap() !== first }
        assertNotSame(first, bitmap())
    }
}
