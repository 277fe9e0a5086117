/*
 * Checks takeFirstChars: a count past the length gives the whole string, zero gives an empty one,
 * and a negative count throws IllegalArgumentException.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Test

class StringPrefixTest {

    @Test
    fun thePrefixIsClampedToTheString() {
        assertEquals("ab", "abc".takeFirstChars(2))
        assertEquals("abc", "abc".takeFirstChars(5))
        assertEquals("", "abc".takeFirstChars(0))
        try {
            "abc".takeFirstChars(-1)
            throw AssertionError("a negative count must throw")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
