package app.net.tls

import com.meldaza.android.AppTest
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

class Jdk9TlsPlatformTest : AppTest() {

    @Test
    fun alpnOffersTheProtocolsInOrderWithoutHttp10() {
        // Under Robolectric the sockets are Conscrypt's, as they are on a device.
        val socket = SSLContext.getDefault().socketFactory.createSocket() as SSLSocket
        val platform = Jdk9TlsPlatform()
        platform.configureTlsExtensions(socket, "example.com", listOf(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1))
        assertEquals(listOf("h2", "http/1.1"), Conscrypt.getApplicationProtocols(socket).toList())
        assertNull(platform.getSelectedProtocol(socket))
        assertTrue(Jdk9TlsPlatform.alpnSupported)
        socket.close()
    }
}
