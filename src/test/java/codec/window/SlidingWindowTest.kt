package codec.window

import decoder.CorruptDataException
import decoder.DecoderParams
import org.junit.Assert.assertEquals
import org.junit.Test

class SlidingWindowTest {

    private fun read(window: SlidingWindow): String {
        val out = ByteArray(window.capacity)
        return String(out, 0, window.read(out, 0))
    }

    @Test
    fun aBackReferenceCopiesAndRepeatsEarlierBytes() {
        // Only the dictionary's last 4 bytes are kept; read never returns them.
        val window = SlidingWindow(4 + 12, "xxxxabcd".toByteArray(), DecoderParams())
        window.pendingLength = window.capacity
        window.copyMatch(1, 5) // distance 1 = two bytes back: "cd" repeated
        assertEquals("cdcdc", read(window))
        window.copyMatch(0, 3) // the previous byte three times
        assertEquals("ccc", read(window))
    }

    @Test
    fun aCopyStopsAtTheLimitAndABadDistanceIsRefused() {
        val window = SlidingWindow(8, "ab".toByteArray(), DecoderParams())
        window.pendingLength = 4
        window.copyMatch(1, 5)
        assertEquals(3, window.pendingCopy)
        assertEquals("ab", read(window))
        try {
            window.copyMatch(window.validLength, 1)
            throw AssertionError("a distance past the data must throw")
        } catch (expected: CorruptDataException) {
        }
    }
}
