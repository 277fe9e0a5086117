/*
 * Two checks around the session. The app's event bus must route each posted object only to
 * subscribers of its class, and only after they subscribed. Logging out through AppUtils must
 * clear the stored session and switch the already open user tab to its logged-out texts.
 */
package app.session

import android.view.View
import app.event.RealNameEvent
import app.event.RefreshUiEvent
import app.support.AppEventBus
import app.support.KvStore
import app.ui.listeners2.UserFragment
import app.ui.listeners2.settle
import app.ui.listeners2.tap
import com.meldaza.android.AppTest
import com.meldaza.android.logIn
import com.meldaza.android.R
import com.meldaza.android.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric

class LogoutTest : AppTest() {

    @Test
    fun theBusDeliversEachEventToItsOwnSubscribersOnly() {
        val refreshes = AppEventBus.toObservable(RefreshUiEvent::class.java).test()
        val realNames = AppEventBus.toObservable(RealNameEvent::class.java).test()
        AppEventBus.instance.post(RefreshUiEvent())
        // A plain string matches neither subscribed class, so posting it must reach neither
        // stream.
        AppEventBus.post("not an event")
        refreshes.assertValueCount(1)
        realNames.assertValueCount(0)
        // A subscriber gets only the events posted after it subscribed.
        AppEventBus.toObservable(RefreshUiEvent::class.java).test().assertValueCount(0)
    }

    @Test
    fun logoutClearsTheSessionAndTheUserTabShowsTheLoggedOutState() {
        logIn("13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        tap(main.findViewById<View>(R.id.tab_user)!!)
        settle()
        val user = main.supportFragmentManager.findFragmentByTag("UserFragment") as UserFragment
        // The masked phone appears only once the profile request has answered, so the test waits
        // for it before logging out.
        waitUntil { user.binding.tvPhone.text.toString() == "138****0001" }

        app.account.AppUtils.logout()
        // settle lets whatever the logout posted to the main looper run before the stored values
        // and texts are read.
        settle()
        assertFalse(KvStore.getBoolean("login"))
        assertEquals(listOf("", "", ""), listOf("token", "user_id", "phone").map { KvStore.getString(it) })
        assertEquals(main.getString(R.string.login_first), user.binding.tvName.text.toString())
        assertEquals("", user.binding.tvPhone.text.toString())
    }
}
