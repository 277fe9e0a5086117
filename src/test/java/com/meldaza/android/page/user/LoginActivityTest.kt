/*
 * Exercises the login screen against the test backend: the protocol link, the phone and agreement
 * checks in front of the SMS request, the sixty-second countdown on the get-code label, and login
 * with the code the backend issued. activity and getCode are lazy, so the first use in a test
 * builds and sets up the screen and later uses share it. Each test fills the form through enter,
 * then reads toasts, KvStore keys and the last started intent. backend.lastSmsCode shows whether
 * any code was sent.
 */
package com.meldaza.android.page.user

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.support.KvStore
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.page.main.MainActivity
import com.meldaza.android.page.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class LoginActivityTest : AppTest() {

    private val activity by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }
    private val getCode by lazy { activity.v<TextView>(R.id.tv_get_code) }

    /**
     * Sets the phone text and the agreement box together, since the get-code checks read both.
     */
    private fun enter(phone: String, ticked: Boolean) {
        activity.v<EditText>(R.id.et_phone).setText(phone)
        activity.v<CheckBox>(R.id.cb_protocol).isChecked = ticked
    }

    @Test
    fun agreementLinkOpensThePlatformPage() {
        clickSpan(activity.v(R.id.tv_protocol))
        val next = lastStarted()!!
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertEquals("file:///android_asset/platform.html", next.getStringExtra("extra_url"))
    }

    @Test
    fun getCodeChecksThePhoneThenTheBoxAndSendsNothingOnFailure() {
        // Ten digits fail the phone check even with the box ticked; eleven digits with the box
        // clear then reach the box check, which shows the phone is checked first.
        enter("1380000000", ticked = true)
        getCode.performClick()
        assertEquals(activity.getString(R.string.input_right_phone), ShadowToast.getTextOfLatestToast())
        enter("13800000002", ticked = false)
        getCode.performClick()
        assertEquals(activity.getString(R.string.check_protocol_first), ShadowToast.getTextOfLatestToast())
        // Waiting and idling gives any request that slipped out time to land, so the two null
        // codes mean nothing was sent and the button never left its enabled state.
        Thread.sleep(300)
        idle()
        assertNull(backend.lastSmsCode("1380000000"))
        assertNull(backend.lastSmsCode("13800000002"))
        assertTrue(getCode.isEnabled)
    }

    @Test
    fun getCodeStartsTheSixtySecondCountdown() {
        enter("13800000001", ticked = true)
        getCode.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.send_sms_success) }
        assertTrue(backend.lastSmsCode("13800000001") != null)
        assertFalse(getCode.isEnabled)
        // After 30 of the 60 seconds the label shows the seconds left, 29 or 30 depending on where
        // the tick falls; 31 more seconds pass the end, so the label returns to its text and the
        // button is enabled again.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(30))
        assertTrue(getCode.text.toString().matches(Regex("(29|30)s")))
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(31))
        assertEquals(activity.getString(R.string.get_code), getCode.text.toString())
        assertTrue(getCode.isEnabled)
    }

    @Test
    fun aCodeTheServerRefusesShowsItsMessageAndFreesTheButton() {
        // Eleven characters pass the local length check, so it is the server's refusal that frees
        // the button and resets its label.
        enter("1380000000x", ticked = true)
        getCode.performClick()
        assertFalse(getCode.isEnabled)
        waitUntil { ShadowToast.getTextOfLatestToast() == "手机号格式错误" }
        assertTrue(getCode.isEnabled)
        assertEquals(activity.getString(R.string.get_code), getCode.text.toString())
    }

    @Test
    fun loginWithTheIssuedCodeStoresTheSessionAndOpensMain() {
        enter("13800000001", ticked = true)
        getCode.performClick()
        waitUntil { backend.lastSmsCode("13800000001") != null }
        // Typing the code the backend issued for this phone lets login succeed without knowing the
        // code beforehand.
        activity.v<EditText>(R.id.et_code).setText(backend.lastSmsCode("13800000001"))
        activity.v<TextView>(R.id.btn_login).performClick()
        // A successful login writes the session into KvStore: the login flag, a token, user id 1,
        // the phone and the real name.
        waitUntil { KvStore.getBoolean2("login") }
        assertTrue(KvStore.getString2("token").isNotEmpty())
        assertEquals("1", KvStore.getString2("user_id"))
        assertEquals("13800000001", KvStore.getString2("phone"))
        assertEquals("张三", KvStore.getString2("real_name"))
        assertEquals(MainActivity::class.java.name, lastStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongCodeShowsTheServerMessageAndStoresNothing() {
        enter("13800000002", ticked = true)
        getCode.performClick()
        waitUntil { backend.lastSmsCode("13800000002") != null }
        // Picks a six-digit code that cannot match: if the issued code is 000000 it uses 000001,
        // otherwise 000000.
        val wrong = if (backend.lastSmsCode("13800000002") == "000000") "000001" else "000000"
        activity.v<EditText>(R.id.et_code).setText(wrong)
        activity.v<TextView>(R.id.btn_login).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A refused login leaves the login flag unset and starts no activity.
        assertFalse(KvStore.getBoolean2("login"))
        assertNull(lastStarted())
    }
}
