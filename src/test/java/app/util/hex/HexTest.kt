/*
 * Round-trips 80 bytes through HexEncoder and checks that decoding honours its start and end
 * offsets and that odd-length or non-hex input throws IOException. It also checks that reading
 * past the input fails with a HexException that carries code 2 and a message naming the cause.
 */
package app.util.hex

import codec.HexException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class HexTest {

    @Test
    fun hexRoundTripsAndBadInputIsRefused() {
        // it * 7 - 100 includes negative bytes: byte 0 is -100, which is 0x9c, and byte 1 is -93,
        // which is 0xa3, hence "9ca3".
        val bytes = ByteArray(80) { (it * 7 - 100).toByte() }
        val hex = String(HexEncoder.encode(bytes, 0, bytes.size))
        assertEquals(160, hex.length)
        assertEquals("9ca3", hex.substring(0, 4))
        assertArrayEquals(bytes, HexEncoder.CODEC.decode(hex, 0, hex.length))
        // Offsets 1 to 4 skip the leading 'x' and read "0AfF", so upper- and lower-case digits
        // both decode.
        assertArrayEquals(byteArrayOf(0x0A, 0xFF.toByte()), HexEncoder.CODEC.decode("x0AfF", 1, 4))
        for (bad in listOf("0g", "abc")) {
            try {
                HexEncoder.CODEC.decode(bad, 0, bad.length)
                throw AssertionError("$bad must be refused")
            } catch (expected: IOException) {
            }
        }
    }

    @Test
    fun anEncodingFailureNamesItsCause() {
        try {
            HexEncoder.encode(ByteArray(2), 0, 3)
            throw AssertionError("reading past the input must fail")
        } catch (e: HexException) {
            assertTrue(e.message!!, e.message!!.startsWith("exception encoding Hex string: java.lang.ArrayIndexOutOfBoundsException"))
            assertEquals(2, e.code)
        }
    }
}
