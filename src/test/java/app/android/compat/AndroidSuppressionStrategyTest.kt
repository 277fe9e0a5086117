/*
 * Checks that the strategy attaches the second exception to the first one's suppressed list, as
 * the only entry.
 */
package app.android.compat

import org.junit.Assert.assertSame
import org.junit.Test

class AndroidSuppressionStrategyTest {

    @Test
    fun theSecondErrorIsAddedAsSuppressed() {
        val first = IllegalStateException("first")
        val second = RuntimeException("second")
        AndroidSuppressionStrategy().addSuppressed(first, second)
        // single() also fails if the suppressed list holds anything other than exactly one item.
        assertSame(second, first.suppressed.single())
    }
}
