/*
 * Tests the byte-stream helpers. BitInputStream must read bits in either byte order, including a
 * 63-bit read that spans nine bytes. BoundedInputStream must stop at its limit, and neither it nor
 * NonClosingInputStream may close the source. CrcVerifyingInputStream must fail only when the last
 * expected byte is read and the checksum is wrong.
 */
package streams

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.ByteOrder
import java.util.zip.CRC32

class StreamsTest {

    /**
     * Each Int is cut to its low 8 bits, so 0xB1 becomes the byte -79.
     */
    private fun bits(order: ByteOrder, vararg bytes: Int) =
        BitInputStream(ByteArrayInputStream(ByteArray(bytes.size) { bytes[it].toByte() }), order)

    @Test
    fun bitsComeOutInOrderForEitherByteOrder() {
        val be = bits(ByteOrder.BIG_ENDIAN, 0xB1, 0x0F)
        // 0xB1 is 1011 0001, and big-endian takes the high nibble first. After 16 bits the input
        // is used up, and the 1-bit read is expected to give -1.
        assertEquals(listOf(0b1011L, 0b0001L, 0x0FL, -1L), listOf(be.readBits(4), be.readBits(4), be.readBits(8), be.readBits(1)))
        val le = bits(ByteOrder.LITTLE_ENDIAN, 0xB1, 0x0F)
        // Little-endian takes the low nibble of 0xB1 first: 0001, then 1011.
        assertEquals(listOf(0b0001L, 0b1011L, 0x0FL), listOf(le.readBits(4), le.readBits(4), le.readBits(8)))
    }

    @Test
    fun a63BitReadTakesPartOfAByteAndKeepsTheRest() {
        // 4 bits of 0x80 read, then 63 bits: 4 + 56 zero bits and the top 3 bits of 0xE0.
        val be = bits(ByteOrder.BIG_ENDIAN, 0x80, 0, 0, 0, 0, 0, 0, 0, 0xE0)
        assertEquals(8L, be.readBits(4))
        assertEquals(7L, be.readBits(63))
        assertEquals(0L, be.readBits(5))
        val le = bits(ByteOrder.LITTLE_ENDIAN, 0x0F, 0, 0, 0, 0, 0, 0, 0, 0x1F)
        assertEquals(15L, le.readBits(4))
        // 0x0F gives its low 4 bits, 15. The 63 bits are then the 4 zero bits left of 0x0F, 56
        // zero bits and the low 3 bits of 0x1F (111) at positions 60 to 62, which is 7 shl 60. The
        // 5 bits left, 0x1F shr 3, are 0b11.
        assertEquals(7L shl 60, le.readBits(63))
        assertEquals(0b11L, le.readBits(5))
        try {
            // No bits are left by now, and the test only requires that the read throws
            // IOException.
            be.readBits(64)
            fail()
        } catch (expected: IOException) {
        }
    }

    @Test
    fun aBoundedStreamStopsAtItsLimitAndLeavesTheSourceOpen() {
        var closed = false
        val source = object : ByteArrayInputStream("abcdef".toByteArray()) {
            override fun close() { closed = true }
        }
        // The limit of 4 of the 6 bytes gives "abcd", and read then gives -1 although the source
        // still holds "ef".
        val bounded = BoundedInputStream(source, 4)
        assertEquals("abcd", String(bounded.readBytes()))
        assertEquals(-1, bounded.read())
        bounded.close()
        // Neither close reaches the source's overridden close, so closed stays false and the
        // source still reads from 'e'.
        NonClosingInputStream(source).close()
        assertFalse(closed)
        assertEquals('e'.code, source.read())
    }

    @Test
    fun aCrcMismatchThrowsOnTheLastByte() {
        val data = "hello".toByteArray()
        val crc = CRC32().apply { update(data) }.value
        // 5 is the byte count and crc is the CRC32 of those five bytes.
        val good = CrcVerifyingInputStream(ByteArrayInputStream(data), 5, crc)
        assertEquals("hello", String(good.readBytes()))

        val bad = CrcVerifyingInputStream(ByteArrayInputStream(data), 5, crc + 1)
        // The first four bytes pass through unchecked, and only the fifth, which ends the expected
        // count, throws.
        repeat(4) { assertTrue(bad.read() >= 0) }
        try {
            bad.read()
            fail("a wrong checksum must throw")
        } catch (expected: IOException) {
        }
    }
}
