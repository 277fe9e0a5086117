/*
 * Provides an OkHttp Platform for Android that hands TLS work to socket adapters. The constructor
 * keeps the supported adapters from an ordered list of candidates. ALPN setup and protocol reading
 * use the first adapter that matches the socket, and they do nothing or return null when none
 * matches. Chain cleaning wraps the trust manager in Android's extensions where possible, and
 * cleartext permission comes from the system network security policy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.net.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.tls.CertificateChainCleaner

class AndroidTlsPlatform : Platform() {
    val providers: List<SocketAdapter>

    init {
        val isDalvikWithSdkAtLeast29 =
            "Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29
        val arity = 4
        val configuredProviders = ArrayList<SocketAdapter?>(arity).apply {
            // The Android 10 adapter is added only on a Dalvik VM at API 29 or higher; otherwise a
            // null placeholder fills the slot.
            add(if (isDalvikWithSdkAtLeast29) Android10SocketAdapter() else null)
            // The order matters, because find returns the first matching adapter, so earlier
            // supported entries win over later ones.
            add(DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory))
            add(DeferredSocketAdapter(ConscryptSocketAdapter.factory))
            add(DeferredSocketAdapter(BouncyCastleSocketAdapter.factory))
        }

        // Drops the placeholders and every provider whose isSupported() is false.
        this.providers = configuredProviders.mapNotNull { it?.takeIf { provider -> provider.isSupported() } }
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        val trustManagerExtensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }

        // If the trust manager can't be wrapped, the elvis return falls back to the base Platform
        // cleaner.
        return AndroidCertificateChainCleaner(trustManager, trustManagerExtensions ?: return super.buildCertificateChainCleaner(trustManager))
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        providers.find { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        providers.find { it.matchesSocket(sslSocket) }
            ?.getSelectedProtocol(sslSocket)

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        val isSupported: Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
