/*
 * Gives every app test a paused main looper and native graphics. Helpers push queued work through
 * the looper (idle, waitUntil) and read or render the screen (texts, latestDialog, screenshot).
 * Because the looper is paused, posted callbacks run only when a helper idles it, so a test must
 * idle before asserting on posted UI work.
 */
package com.meldaza.android

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * Base of the app's tests: the backend stand-in runs on a free localhost port for each test class, the
 * "app.baseUrl" setting points the app at it, and Robolectric boots the manifest's App for each test.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {

    companion object {
        lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }

    /** Runs the main looper until [condition] holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // Idles before each check, so a condition met after one idle returns without sleeping. The
        // deadline is tested only after a failed check, so the condition still gets a try at the
        // timeout.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            // The sleep gives background threads time to post their results before the next idle.
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts of the visible views of [root], in order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A hidden or gone view ends the walk there, so its children are skipped even if they
            // are marked visible.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * The latest dialog may already be dismissed, and takeIf returns null in that case.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Draws [activity]'s window, and a showing dialog over it, into target/[name].png. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        // A window not yet laid out has zero size, so a 1080x1920 canvas is used instead.
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        latestDialog()?.window?.decorView?.let { dialogView ->
            canvas.drawColor(Color.argb(0x66, 0, 0, 0))
            canvas.save()
            // Centres the dialog: for a 1080-wide window and a 900-wide dialog, the left offset is
            // 90.
            canvas.translate(((width - dialogView.width) / 2).toFloat(), ((height - dialogView.height) / 2).toFloat())
            dialogView.draw(canvas)
            canvas.restore()
        }
        val file = File("target/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
