package app.net.tls

import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

class Jdk9TlsPlatformTest {

    @Test
    fun alpnOffersTheProtocolsInOrderWithoutHttp10() {
        // The JDK provider: Robolectric may install Conscrypt first in this JVM.
        val context = SSLContext.getInstance("TLS", "SunJSSE").apply { init(null, null, null) }
        val socket = context.socketFactory.createSocket() as SSLSocket
        val platform = Jdk9TlsPlatform()
        platform.configureTlsExtensions(socket, "example.com", listOf(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1))
        assertEquals(listOf("h2", "http/1.1"), socket.sslParameters.applicationProtocols.toList())
        assertNull(platform.getSelectedProtocol(socket))
        assertTrue(Jdk9TlsPlatform.alpnSupported)
        socket.close()
    }
}
