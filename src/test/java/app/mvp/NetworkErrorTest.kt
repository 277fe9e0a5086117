/*
 * Points the API provider under key 0 at a local port with nothing listening and sends an SMS
 * request through the app's mapping and schedulers. The failure must come back as error code 1002
 * with the connect-error string, show that same string as a toast, and leave the loading indicator
 * shown and then hidden.
 */
package app.mvp

import app.api.ApiProxyFactory
import app.api.mapper.AuthServiceHolder
import app.common.applySchedulers
import app.common.mapToHomeData
import app.network.RequestInterceptor
import app.network.RetrofitHolder
import com.meldaza.android.AppTest
import com.meldaza.android.R
import ha.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

class NetworkErrorTest : AppTest() {

    @Test
    fun aClosedPortShowsTheConnectErrorMessageAndHidesLoading() {
        // Binding port 0 lets the OS pick a free port, and closing the socket at once leaves that
        // port with no listener, so the connection is refused.
        val port = ServerSocket(0).use { it.localPort }
        val config = RetrofitHolder.Config("http://127.0.0.1:$port/reservationInterface/")
        config.interceptors.add(RequestInterceptor())
        ApiProxyFactory.registry.providers.put(0, RetrofitHolder(config))

        val probe = Probe<ApiResult>()
        AuthServiceHolder().service.sendSms("13800000001").mapToHomeData().applySchedulers().subscribe(probe)
        waitUntil { probe.errors.isNotEmpty() }
        val message = RuntimeEnvironment.getApplication().getString(R.string.server_connect_error)
        assertEquals(1002 to message, probe.errors[0].let { it.code to it.errorMessage })
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("show", "hide"), probe.loading)
    }
}
