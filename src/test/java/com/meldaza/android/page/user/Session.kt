package com.meldaza.android.page.user

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.support.KvStore
import com.meldaza.android.AppTest
import com.meldaza.android.R
import org.robolectric.Robolectric

/** Logs [phone] in through the login screen with the code that the backend stand-in issued. */
fun AppTest.login(phone: String): LoginActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.et_phone).setText(phone)
    login.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
    login.findViewById<TextView>(R.id.tv_get_code).performClick()
    waitUntil { AppTest.backend.lastSmsCode(phone) != null }
    login.findViewById<EditText>(R.id.et_code).setText(AppTest.backend.lastSmsCode(phone))
    login.findViewById<TextView>(R.id.btn_login).performClick()
    waitUntil { KvStore.getBoolean2("login") }
    return login
}

/** Clicks the first clickable span of [view]'s text. */
fun clickSpan(view: TextView) {
    val text = view.text as Spanned
    text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(view)
}
