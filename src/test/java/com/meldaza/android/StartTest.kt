/*
 * Starts SplashActivity with the launcher intent and collects the texts of the activity and of any
 * showing dialog. It then asserts that both agreement titles appear together in a single text, so
 * both are held in the same message view.
 */
package com.meldaza.android

import android.content.Intent
import com.meldaza.android.page.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The start command (README): boots App and the manifest's launcher activity against the backend stand-in,
 * prints what the screen shows and writes target/screen.png. A first run shows the agreement dialog.
 */
class StartTest : AppTest() {

    @Test
    fun launcherShowsTheAgreementDialogOnAFirstRun() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The looper is paused, so work the activity posts during start-up runs only here.
        idle()
        val dialog = latestDialog()
        val shown = texts(activity) + (dialog?.window?.decorView?.let { texts(it) } ?: emptyList())
        println("== screen: ${activity.javaClass.simpleName}" + (dialog?.let { " with a dialog" } ?: ""))
        shown.forEach { println("  $it") }
        println("== screenshot: " + screenshot(activity, "screen").absolutePath)
        assertTrue(shown.any { it.contains("《示例商城服务协议》") && it.contains("《示例商城隐私协议》") })
    }
}
