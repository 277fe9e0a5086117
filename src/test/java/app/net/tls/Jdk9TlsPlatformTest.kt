/*
 * Checks Jdk9TlsPlatform against a hand-built SSLSocket that keeps its ALPN list in a field and
 * answers getApplicationProtocol through a lambda. Configuring the socket must write the protocol
 * names in order with HTTP/1.0 dropped. Reading the selection must give the negotiated name, or
 * null when that name is empty or the call throws UnsupportedOperationException.
 */
package app.net.tls

import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.net.ssl.HandshakeCompletedListener
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket

class Jdk9TlsPlatformTest {

    /** A JDK 9 socket's ALPN surface (the JDK's own sockets cannot be built once Robolectric ran in this JVM). */
    private class AlpnSocket(val selected: () -> String?) : SSLSocket() {
        var protocols = arrayOf<String>()
        override fun getSSLParameters() = SSLParameters().also { it.applicationProtocols = protocols }
        override fun setSSLParameters(params: SSLParameters) { protocols = params.applicationProtocols }
        override fun getApplicationProtocol(): String? = selected()
        /**
         * These and the remaining overrides are inert bodies that only satisfy the abstract
         * members of SSLSocket; none of them takes part in ALPN.
         */
        override fun getSupportedCipherSuites() = arrayOf<String>()
        override fun getEnabledCipherSuites() = arrayOf<String>()
        override fun setEnabledCipherSuites(suites: Array<out String>?) {}
        override fun getSupportedProtocols() = arrayOf<String>()
        override fun getEnabledProtocols() = arrayOf<String>()
        override fun setEnabledProtocols(protocols: Array<out String>?) {}
        override fun getSession(): SSLSession? = null
        override fun addHandshakeCompletedListener(listener: HandshakeCompletedListener?) {}
        override fun removeHandshakeCompletedListener(listener: HandshakeCompletedListener?) {}
        override fun startHandshake() {}
        override fun setUseClientMode(mode: Boolean) {}
        override fun getUseClientMode() = true
        override fun setNeedClientAuth(need: Boolean) {}
        override fun getNeedClientAuth() = false
        override fun setWantClientAuth(want: Boolean) {}
        override fun getWantClientAuth() = false
        override fun setEnableSessionCreation(flag: Boolean) {}
        override fun getEnableSessionCreation() = true
    }

    @Test
    fun alpnOffersTheProtocolsInOrderWithoutHttp10() {
        val socket = AlpnSocket { "h2" }
        val platform = Jdk9TlsPlatform()
        // HTTP_1_0 comes first in the input but must be left out of the list written to the
        // socket, while h2 and http/1.1 keep their input order.
        platform.configureTlsExtensions(socket, "example.com", listOf(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1))
        assertEquals(listOf("h2", "http/1.1"), socket.protocols.toList())
        assertEquals("h2", platform.getSelectedProtocol(socket))
        assertNull(platform.getSelectedProtocol(AlpnSocket { "" }))
        assertNull(platform.getSelectedProtocol(AlpnSocket { throw UnsupportedOperationException() }))
        assertTrue(Jdk9TlsPlatform.alpnSupported)
    }
}
