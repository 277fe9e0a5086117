/*
 * Starts the web screen through its start helper from a plain host activity, builds it from the
 * resulting intent, and checks the loaded URL and the mixed-content setting. It then gives the
 * WebView two history entries and presses back twice. The first press goes back one page and is
 * consumed; the second finds no history, so goBack is not called again.
 */
package com.meldaza.android.page.web

import android.app.Activity
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import com.meldaza.android.AppTest
import com.meldaza.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebActivityTest : AppTest() {

    @Test
    fun loadsItsUrlAndBackWalksTheHistoryBeforeClosing() {
        val url = "file:///android_asset/platform.html"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebActivity.start(host, url)
        // The URL reaches the new screen only through this intent, so the activity must be built
        // from it.
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val web = activity.requireViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // A secure page loads no plain-HTTP scripts or resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)

        // The page has followed a link: the WebView holds two entries.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).pushEntryToHistory("$url#next")
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // onKeyDown returning true shows the key was handled by going back rather than by closing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)
        assertFalse(web.canGoBack())
        // With no history left, the second back does not call goBack, so the count stays at one.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(1, shadowOf(web).goBackInvocations)
    }
}
