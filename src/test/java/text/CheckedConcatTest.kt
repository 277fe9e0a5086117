/*
 * Checks that joinChecked builds its result from its last two arguments only, ignoring the first
 * two.
 */
package text

import org.junit.Assert.assertEquals
import org.junit.Test

class CheckedConcatTest {

    @Test
    fun onlyPrefixAndPathMakeTheResult() {
        assertEquals("https://h/p?q=1", CheckedConcat.joinChecked("value", "header", "https://h", "/p?q=1"))
    }
}
