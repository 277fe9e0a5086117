package app.network

import app.api.mapper.AuthServiceHolder
import app.api.mapper.UserMapper
import app.api.mapper.UserRepository
import app.common.applySchedulers
import app.common.mapToDataRes
import app.common.mapToHomeData
import app.model.Customer
import app.mvp.Probe
import app.mvp.logIn
import app.support.KvStore
import com.meldaza.android.AppTest
import ha.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Sign-in and the session: services from App's RetrofitHolder (key 0, RequestInterceptor) against the backend stand-in. */
class SessionTest : AppTest() {

    @Test
    fun smsCodeThenLoginGivesTheCustomerWithTokenAndAWrongCodeIsRefused() {
        val auth = AuthServiceHolder().service
        val sent = Probe<ApiResult>()
        auth.sendSms("13800000001").mapToHomeData().applySchedulers().subscribe(sent)
        waitUntil { sent.got.isNotEmpty() }
        val code = backend.lastSmsCode("13800000001")!!

        val refused = Probe<Customer>()
        auth.login("13800000001", if (code == "000000") "000001" else "000000")
            .mapToDataRes(Customer::class.java).map(UserMapper).applySchedulers().subscribe(refused)
        waitUntil { refused.errors.isNotEmpty() }
        assertEquals(1003, refused.errors[0].code)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.got.isEmpty())

        val login = Probe<Customer>()
        auth.login("13800000001", code).mapToDataRes(Customer::class.java).map(UserMapper).applySchedulers().subscribe(login)
        waitUntil { login.got.isNotEmpty() }
        assertEquals(listOf("1", "13800000001", "张三"), login.got[0].let { listOf(it.id, it.phone, it.name) })
        assertFalse(login.got[0].token.isNullOrEmpty())
        assertEquals(listOf("show", "hide"), login.loading)
    }

    @Test
    fun theStoredTokenOpensTheSessionAndAnUnknownOneLogsOut() {
        logIn("13800000001")
        val user = Probe<Customer>()
        UserRepository().fetchUser().subscribe(user)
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
