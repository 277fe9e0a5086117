/*
 * Drives the product detail screen under Robolectric. A click on the video area must start the
 * video player with a play URL. The player, built from that same intent, must load the URL into
 * its VideoView and start playing it. The toolbar's back button must then finish the detail
 * screen.
 */
package com.meldaza.android.page.product

import android.view.View
import android.widget.VideoView
import com.meldaza.android.AppTest
import com.meldaza.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

class ProductDetailActivityTest : AppTest() {

    @Test
    fun theVideoAreaOpensTheVideoPlayerAndBackCloses() {
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java).setup().get()
        assertTrue(texts(activity).contains(activity.getString(R.string.product_detail)))
        activity.requireViewById<View>(R.id.fl_video).performClick()
        // Robolectric records started activities instead of launching them, so this takes the one
        // that the click asked for.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, next.component!!.className)
        assertNotNull(next.getStringExtra("extra_play_url"))
        // The player is built from the recorded intent, so it gets the same extra, and the path
        // check below compares against what the detail screen sent.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, next).setup().get()
        val video = shadowOf(player.requireViewById<VideoView>(R.id.video_view))
        assertEquals(next.getStringExtra("extra_play_url"), video.videoPath)
        assertEquals(ShadowVideoView.START, video.currentVideoState)

        activity.requireViewById<View>(R.id.toolbar).requireViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }
}
