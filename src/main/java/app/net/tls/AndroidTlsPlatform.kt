package app.net.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import jd.a0_2
import okhttp3.internal.platform.f_2
import sd.a_2
import sd.b_2
import sd.g_2
import sd.i_2
import sd.j_2
import sd.k_2
import ud.c_2

class AndroidTlsPlatform : f_2() {
    val providers: List<k_2>

    init {
        val isDalvikWithSdkAtLeast29 =
            "Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29
        val arity = 4
        // Order matters: find returns the first provider that accepts a socket, so earlier entries
        // win.
        val configuredProviders = ArrayList<k_2?>(arity).apply {
            // Added only on a VM named Dalvik at API 29 or later; otherwise a null placeholder.
            add(if (isDalvikWithSdkAtLeast29) a_2() else null)
            add(j_2(sd.f_2.g))
            add(j_2(i_2.a))
            add(j_2(g_2.a))
        }

        // Drops the placeholders and every provider whose c() is false.
        this.providers = configuredProviders.mapNotNull { it?.takeIf { provider -> provider.c() } }
    }

    override fun b(trustManager: X509TrustManager): c_2 {
        // The constructor rejects some trust managers with IllegalArgumentException; then the
        // superclass result is returned.
        val trustManagerExtensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }

        return b_2(trustManager, trustManagerExtensions ?: return super.b(trustManager))
    }

    override fun d(sslSocket: SSLSocket, hostname: String?, protocols: List<a0_2>) {
        // A socket that no provider accepts is left unconfigured.
        providers.find { it.a(sslSocket) }
            ?.d(sslSocket, hostname, protocols)
    }

    override fun f(sslSocket: SSLSocket): String? =
        providers.find { it.a(sslSocket) }
            ?.b(sslSocket)

    /**
     * isCleartextTrafficPermitted(String) requires API 24.
     */
    @SuppressLint("NewApi")
    override fun h(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        val isSupported: Boolean = f_2.a_5.c() && Build.VERSION.SDK_INT >= 29
    }
}
