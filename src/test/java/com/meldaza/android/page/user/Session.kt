/*
 * Wraps view lookup, clickable-span clicks, dialog confirmation and reading of started activities
 * for the tests. Each helper throws when the expected view, span or dialog is absent.
 */
package com.meldaza.android.page.user

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.meldaza.android.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Helpers of the account-screen tests. */

/** The view of [id], which the screen must hold. */
fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

/** Clicks the first clickable span of [view]'s text. */
fun clickSpan(view: TextView) {
    // The cast needs the text to be Spanned, and first() throws when the text holds no
    // ClickableSpan.
    val text = view.text as Spanned
    text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(view)
}

/** The activity started last (every started one is taken off the queue), or null. */
fun lastStarted(): Intent? {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var last: Intent? = null
    // Drains the started-activity queue: each pass stores the next intent until the queue gives
    // null, then returns the last one stored. A second call right after returns null.
    while (true) last = app.nextStartedActivity ?: return last
}

/** Taps the confirm button of [dialog]. */
fun confirm(dialog: Dialog?) = dialog!!.findViewById<View>(R.id.tv_dialog_positive)!!.performClick()
