/*
 * Tests a byte string built from several arrays against a plain one with the same content. It also
 * tests a socket timeout that closes its socket when it fires.
 */
package app.bytes

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import platform.BufferUtils
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit

class SegmentedByteStringTest {

    // "hello" held as "hel" (from 1 in its array) and "lo" (from 2 in its array).
    private fun hello() = SegmentedByteString(
        arrayOf("xhel".toByteArray(), "xxlo".toByteArray()), intArrayOf(3, 5, 1, 2))

    @Test
    fun aSegmentedByteStringEqualsItsBytes() {
        val s = hello()
        val plain = "hello".encodeUtf8()
        assertTrue(s == plain)
        assertEquals(plain.hashCode(), s.hashCode())
        assertEquals("hello", String(s.toByteArray()))
        assertEquals("hello", s.utf8())
        assertEquals('l'.code.toByte(), s[3])
        assertEquals(plain.base64(), s.base64())
        // Offset 2 spans the segment boundary, so the comparison must cross from "hel" into "lo".
        assertTrue(s.rangeEquals(2, "llo".toByteArray(), 0, 3))
        assertFalse(s.rangeEquals(2, "lox".toByteArray(), 0, 3))
        assertTrue(s.rangeEquals(1, "ell".encodeUtf8(), 0, 3))
        // The directory gives segment ends 3 and 5, then offsets 1 and 2, so indices 0 to 2 map to
        // segment 0 and indices 3 to 4 map to segment 1.
        assertEquals(listOf(0, 0, 0, 1, 1), (0..4).map { BufferUtils.findSegmentIndex(s, it) })
        assertEquals("hello".encodeUtf8().sha256(), s.sha256())
        val buffer = Buffer()
        // Writes 3 bytes starting from offset 1, which again crosses from the first segment into
        // the second.
        s.`write$okio`(buffer, 1, 3)
        assertEquals("ell", buffer.readUtf8())
    }

    @Test
    fun aTimedOutSocketIsClosed() {
        ServerSocket(0).use { server ->
            val socket = Socket("127.0.0.1", server.localPort)
            // Waiting 500 ms on a 50 ms timeout leaves the watchdog time to fire; exit then
            // reports that the timeout happened.
            val timeout = SocketAsyncTimeout(socket)
            timeout.timeout(50, TimeUnit.MILLISECONDS)
            timeout.enter()
            Thread.sleep(500)
            assertTrue(socket.isClosed)
            assertTrue(timeout.exit())
        }
    }
}
