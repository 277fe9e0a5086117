/*
 * Checks the About screen. It must show the app version, and clicking the span in the tv_record_no
 * text must open a web link with ACTION_VIEW. The update check must show a dialog whose confirm
 * opens this app's store page in the store app registered for that intent.
 */
package com.meldaza.android.page.user

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import com.meldaza.android.AppTest
import com.meldaza.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AboutActivityTest : AppTest() {

    @Test
    fun showsTheVersionAndOpensTheRecordLink() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(about.getString(R.string.apk_version, "1.2.3"), about.v<TextView>(R.id.tv_about_us).text.toString())
        clickSpan(about.v(R.id.tv_record_no))
        val next = lastStarted()!!
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://beian.miit.gov.cn", next.dataString)
    }

    @Test
    fun updateCheckShowsTheNewVersionAndUpdateNowOpensTheStore() {
        val app = RuntimeEnvironment.getApplication()
        // The package manager resolves only this exact intent, store package included, so the
        // update action has exactly one store to open.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
            .setPackage("com.huawei.appmarket")
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.huawei.appmarket"; name = "Market" }
        })
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        waitUntil { latestDialog() != null }
        val shown = texts(latestDialog()!!.window!!.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.found_new_version)))
        assertTrue(shown.toString(), shown.any { it.contains("最新版本：v1.2.4") })
        confirm(latestDialog())
        val next = lastStarted()!!
        assertEquals("com.huawei.appmarket", next.`package`)
        // The started intent keeps the market URI that is built from the app's package name.
        assertEquals(market.data, next.data)
    }
}
