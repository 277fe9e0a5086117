/*
 * Checks two buffer reading helpers: readUtf8Line with a byte limit, which drops a CRLF or LF line
 * break, and selectPrefix, which matches the start of the buffer against a set of byte-string
 * options.
 */
package app.io

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.Options
import org.junit.Assert.assertEquals
import org.junit.Test

class BufferUtilsTest {

    @Test
    fun aLineIsReadWithoutItsLineBreak() {
        val buffer = Buffer().writeUtf8("ab\r\ncd\nrest")
        // The limit of 3 covers "ab\r", and the next read still starts at "cd", so the "\n" after
        // the limit is consumed along with the "\r".
        assertEquals("ab", buffer.readUtf8Line(3))
        assertEquals("cd", buffer.readUtf8Line(2))
        assertEquals("rest", buffer.readUtf8())
        assertEquals('f'.code.toByte(), HEX_DIGITS[15])
    }

    @Test
    fun selectPrefixFindsTheMatchingOption() {
        val options = Options.of("GET".encodeUtf8(), "POST".encodeUtf8(), "PUT".encodeUtf8())
        assertEquals(1, Buffer().writeUtf8("POST /x").selectPrefix(options, false))
        assertEquals(2, Buffer().writeUtf8("PUT").selectPrefix(options, false))
        assertEquals(-1, Buffer().writeUtf8("DELETE").selectPrefix(options, false))
        // With the flag true, a buffer that is only the start of an option ("PO" of "POST"), or an
        // empty one, gives -2 where false gives -1.
        assertEquals(-2, Buffer().writeUtf8("PO").selectPrefix(options, true))
        assertEquals(-1, Buffer().writeUtf8("PO").selectPrefix(options, false))
        assertEquals(-2, Buffer().selectPrefix(options, true))
    }
}
