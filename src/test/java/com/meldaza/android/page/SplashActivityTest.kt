/*
 * Checks the splash screen's two paths, chosen by the privacy flag in KvStore. Without stored
 * consent, a dialog offers two agreement links and agree and refuse buttons. With consent,
 * MainActivity opens after a timer, or at once through the skip button. Each test builds a fresh
 * SplashActivity and reads started activities from its shadow.
 */
package com.meldaza.android.page

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.support.KvStore
import app.ui.listeners2.settle
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.page.main.MainActivity
import com.meldaza.android.page.web.WebActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SplashActivityTest : AppTest() {

    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * The two !! fail the test with an NPE when no dialog is showing or the view is missing.
     */
    private fun dialogView(id: Int) = latestDialog()!!.findViewById<TextView>(id)!!

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next queued start.
     */
    private fun assertOpened(splash: SplashActivity, page: Class<*>) =
        assertEquals(page.name, shadowOf(splash).nextStartedActivity?.component?.className)

    @Test
    fun firstRunAgreementLinksOpenTheirPages() {
        val splash = start()
        val message = dialogView(R.id.tv_dialog_message)
        val text = message.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("《示例商城服务协议》", "《示例商城隐私协议》"),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Each click queues one start, which is read back at once so the URLs keep the link order.
        val urls = links.map {
            it.onClick(message)
            shadowOf(splash).nextStartedActivity.also { page ->
                assertEquals(WebActivity::class.java.name, page.component?.className)
            }.getStringExtra("extra_url")
        }
        assertEquals(listOf("file:///android_asset/platform.html", "https://admin.provider.example/privacy.html"), urls)
        // The skip button stays hidden while consent is pending.
        assertFalse(splash.findViewById<TextView>(R.id.tv_skip)!!.isShown)
    }

    @Test
    fun agreeStoresConsentAndOpensMain() {
        val splash = start()
        dialogView(R.id.tv_dialog_positive).performClick()
        assertTrue(KvStore.getBoolean2("privacy"))
        assertOpened(splash, MainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refuseLeavesWithoutConsent() {
        val splash = start()
        dialogView(R.id.tv_dialog_negative).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(KvStore.getBoolean2("privacy"))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun laterRunOpensMainAfterThreeSeconds() {
        KvStore.putBoolean2("privacy", true)
        val splash = start()
        assertNull(latestDialog())
        settle(2500)
        assertNull(shadowOf(splash).nextStartedActivity)
        // 2500 + 600 = 3100 ms passes the three-second mark, so only now is MainActivity started.
        settle(600)
        assertOpened(splash, MainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun skipButtonOpensMainAndStopsTheTimer() {
        KvStore.putBoolean2("privacy", true)
        val splash = start()
        splash.findViewById<TextView>(R.id.tv_skip)!!.performClick()
        assertOpened(splash, MainActivity::class.java)
        assertTrue(splash.isFinishing)
        // Waiting past the timer's end shows that skip cancelled it, because no second start is
        // queued.
        settle(4000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
