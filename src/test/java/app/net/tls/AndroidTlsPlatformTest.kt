/*
 * Exercises AndroidTlsPlatform on a Robolectric JVM, where the default SSL socket is a Conscrypt
 * one. The ALPN protocols set through the platform must read back through Conscrypt, no protocol
 * is selected before a handshake, cleartext is allowed for the host, and a certificate chain
 * cleaner can be built from the JVM's default X509 trust manager.
 */
package app.net.tls

import com.meldaza.android.AppTest
import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.conscrypt.Conscrypt
import org.junit.Test
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class AndroidTlsPlatformTest : AppTest() {

    @Test
    fun theProviderOfTheSocketConfiguresIt() {
        val platform = AndroidTlsPlatform()
        // Not a Dalvik VM: the Android 10 adapter is left out, the three deferred ones stay.
        assertEquals(3, platform.providers.size)
        val socket = SSLContext.getDefault().socketFactory.createSocket() as SSLSocket
        platform.configureTlsExtensions(socket, "example.com", listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
        // The Conscrypt socket (Robolectric's provider) goes to the Conscrypt adapter.
        assertEquals(listOf("h2", "http/1.1"), Conscrypt.getApplicationProtocols(socket).toList())
        // The socket has never handshaken, so no protocol has been negotiated and null is
        // expected.
        assertNull(platform.getSelectedProtocol(socket))
        assertTrue(platform.isCleartextTrafficPermitted("example.com"))
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
        assertNotNull(platform.buildCertificateChainCleaner(factory.trustManagers[0] as X509TrustManager))
    }
}
