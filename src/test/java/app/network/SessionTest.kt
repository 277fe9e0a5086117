/*
 * Logs in, fetches the user through UserRepository and checks the profile name. It then overwrites
 * the stored token with one the backend does not know and checks that the refusal arrives as code
 * 1001 with the expected toast, and that the login flag, token, user id and phone are all cleared.
 */
package app.network

import app.api.mapper.UserRepository
import app.model.Customer
import app.mvp.Probe
import app.support.KvStore
import com.meldaza.android.AppTest
import com.meldaza.android.logIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Sign-in and the session: services from App's RetrofitHolder (key 0, RequestInterceptor) against the backend stand-in. */
class SessionTest : AppTest() {

    @Test
    fun theStoredTokenOpensTheSessionAndAnUnknownOneLogsOut() {
        logIn("13800000001")
        val user = Probe<Customer>()
        UserRepository().fetchUser().subscribe(user)
        // Waiting on either outcome lets a failure end the wait early, so the assertion below
        // fails at once instead of the wait running out.
        waitUntil { user.got.isNotEmpty() || user.errors.isNotEmpty() }
        assertEquals("张三", user.got.single().name)

        KvStore.putString("token", "unknown")
        val refused = Probe<Customer>()
        UserRepository().fetchUser().subscribe(refused)
        waitUntil { refused.errors.isNotEmpty() }
        assertEquals(1001, refused.errors[0].code)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertFalse(KvStore.getBoolean("login"))
        assertEquals(listOf("", "", ""), listOf("token", "user_id", "phone").map { KvStore.getString(it) })
    }
}
