/*
 * Opens the user tab of MainActivity and checks its entries in three cases. For a verified user
 * who is logged in, the masked name and phone show and each entry opens its screen or dialog. For
 * a logged-out user, every gated entry opens LoginActivity. For an unverified user, the real-name
 * entry starts RealNameAuthActivity for a result, and the call entry copies the number when no
 * dialer resolves.
 */
package app.ui.listeners2

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.meldaza.android.AppTest
import com.meldaza.android.logIn
import com.meldaza.android.R
import com.meldaza.android.page.main.MainActivity
import com.meldaza.android.page.user.*
import com.meldaza.android.page.web.WebActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class UserFragmentTest : AppTest() {

    private lateinit var main: MainActivity
    private lateinit var user: View

    private fun startUser() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.tab_user)!!)
        settle()
        // requireView throws if the fragment has no view yet, so the settle after the tap must
        // come first.
        user = main.supportFragmentManager.findFragmentByTag("UserFragment")!!.requireView()
    }

    private fun text(id: Int) = user.findViewById<TextView>(id)!!.text.toString()

    /** Clicks the entry [id] and gives the class name of the screen that it opened. */
    private fun open(id: Int): String? {
        user.findViewById<View>(id)!!.performClick()
        // Returns null when the click started no activity, which is how the entries that open a
        // dialog instead are told apart.
        return shadowOf(main).nextStartedActivity?.component?.className
    }

    private fun confirmDialog() = latestDialog()!!.findViewById<View>(R.id.tv_dialog_positive)!!.performClick()

    @Test
    fun loggedInEntriesShowTheProfileAndOpenTheirScreens() {
        logIn("13800000001")
        startUser()
        await { text(R.id.tv_phone).isNotEmpty() }
        assertEquals("张*", text(R.id.tv_name))
        assertEquals("138****0001", text(R.id.tv_phone))
        assertTrue(user.findViewById<View>(R.id.tv_real_name_auth)!!.isShown)
        assertEquals(SettingsActivity::class.java.name, open(R.id.fl_settings))
        assertEquals(PersonalActivity::class.java.name, open(R.id.iv_avatar))
        assertEquals(TradeRecordsActivity::class.java.name, open(R.id.ll_my_trade))
        assertEquals(QRCodeActivity::class.java.name, open(R.id.ll_qr_code))
        assertEquals(WebActivity::class.java.name, open(R.id.ll_rules))
        assertEquals(WebActivity::class.java.name, open(R.id.ll_privacy))
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:000000000000"))
        // Registering an activity for the dial intent lets the package manager resolve it, so
        // after the dialog is confirmed the fragment starts that dial intent.
        shadowOf(main.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "dialer"; name = "Dialer" }
        })
        // The call entry first shows a dialog, so no activity starts until confirmDialog runs.
        assertNull(open(R.id.ll_call))
        confirmDialog()
        assertEquals("tel:000000000000", shadowOf(main).nextStartedActivity.dataString)
        // For a user who is already verified, the real-name entry opens no screen, and the last
        // dialog carries the expected text instead.
        assertNull(open(R.id.ll_real_name_auth))
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("您已完成实名认证"))
    }

    @Test
    fun loggedOutShowsLoginFirstAndGatedEntriesOpenLogin() {
        startUser()
        assertEquals("请先登录", text(R.id.tv_name))
        assertEquals("", text(R.id.tv_phone))
        // Each gated entry is expected to send the user to login, while the settings entry still
        // opens its own screen below.
        for (id in listOf(R.id.iv_avatar, R.id.ll_my_trade, R.id.ll_qr_code, R.id.ll_real_name_auth)) {
            assertEquals(LoginActivity::class.java.name, open(id))
        }
        assertEquals(SettingsActivity::class.java.name, open(R.id.fl_settings))
    }

    @Test
    fun unverifiedUserOpensRealNameAuthAndCallWithoutDialerCopiesTheNumber() {
        logIn("13800000002")
        startUser()
        await { text(R.id.tv_phone).isNotEmpty() }
        // The verified mark is hidden for this user, unlike the one in the first test.
        assertFalse(user.findViewById<View>(R.id.tv_real_name_auth)!!.isShown)
        user.findViewById<View>(R.id.ll_real_name_auth)!!.performClick()
        val auth = shadowOf(main).nextStartedActivityForResult
        assertEquals(RealNameAuthActivity::class.java.name, auth.intent.component?.className)
        assertEquals(UserFragment.REQUEST_CODE_TO_REAL_NAME_AUTH, auth.requestCode)

        user.findViewById<View>(R.id.ll_call)!!.performClick()
        // No dialer is registered in this test, so confirming is expected to copy the number to
        // the clipboard and show a toast.
        confirmDialog()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("000000000000", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }
}
