/*
 * Checks SlidingWindow back-references. A preset dictionary fills the window but is never
 * readable. copyMatch repeats earlier bytes up to the pendingLength limit, read drains only newly
 * written bytes, and a distance past validLength throws CorruptDataException.
 */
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
        // Dictionary bytes can be matched against, but read never returns them.
        val window = SlidingWindow(16, "abcd".toByteArray(), DecoderParams())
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
        // With 2 dictionary bytes and a limit of 4, only 2 of the 5 bytes fit, and the other 3
        // stay in pendingCopy.
        window.copyMatch(1, 5)
        assertEquals(3, window.pendingCopy)
        assertEquals("ab", read(window))
        // Only a dictionary's last capacity bytes are kept.
        assertEquals("abcd", String(SlidingWindow(4, "xxabcd".toByteArray(), DecoderParams()).buffer))
        try {
            // Distance d reaches d+1 bytes back, so validLength is already one step past the
            // oldest byte held.
            window.copyMatch(window.validLength, 1)
            throw AssertionError("a distance past the data must throw")
        } catch (expected: CorruptDataException) {
        }
    }
}
