/*
 * Login and seeding helpers built on AppTest. logIn drives the login screen using the SMS code
 * that the backend records. addToBackend reaches into the backend's data by reflection to add
 * records.
 */
package com.meldaza.android

import android.widget.CheckBox
import android.widget.EditText
import app.support.KvStore
import com.meldaza.android.page.user.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Logs [phone] in through the login screen and the backend stand-in, as a user does. */
fun AppTest.logIn(phone: String) {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.requireViewById<EditText>(R.id.et_phone).setText(phone)
    login.requireViewById<CheckBox>(R.id.cb_protocol).isChecked = true
    login.requireViewById<android.view.View>(R.id.tv_get_code).performClick()
    // The code request is asynchronous, so this waits until the backend has recorded a code for
    // this phone and then types it in.
    waitUntil { AppTest.backend.lastSmsCode(phone) != null }
    login.requireViewById<EditText>(R.id.et_code).setText(AppTest.backend.lastSmsCode(phone))
    login.requireViewById<android.view.View>(R.id.btn_login).performClick()
    // Login counts as finished once the app stores the login flag in KvStore.
    waitUntil { KvStore.getBoolean2("login") }
    shadowOf(login).clearNextStartedActivities() // the screen that login opens is not the test's
}

/** Adds [count] records, made by Gson from [json] (with `$i` for the index), to the backend's list at [path]. */
fun AppTest.addToBackend(path: String, type: String, count: Int, json: (Int) -> String) {
    var o: Any = AppTest.backend
    // Each dot-separated name is a declared field read by reflection. For example, path
    // seed.notices reads backend.data.seed.notices.
    for (name in ("data." + path).split('.')) o = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
    @Suppress("UNCHECKED_CAST")
    repeat(count) { (o as MutableList<Any>).add(com.google.gson.Gson().fromJson(json(it), Class.forName("backend.BackendData\$$type"))) }
}
