/*
 * Checks that DefaultRandomSource gives each thread its own java.util.Random and reuses it on
 * repeat calls from that thread. It also checks that the helpers stay in range: nextInt(10) within
 * 0..9, nextBits(3) within 0..7, nextLong(5, 8) within 5..7, and nextBits(0) equal to 0.
 */
package app.random

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomTest {

    @Test
    fun eachThreadGetsItsOwnRandomAndValuesStayInRange() {
        val source = DefaultRandomSource()
        assertSame(source.random(), source.random())
        var other: java.util.Random? = null
        Thread { other = source.random() }.apply { start(); join() }
        assertNotSame(source.random(), other)
        repeat(200) {
            assertTrue(source.nextInt(10) in 0..9)
            assertTrue(source.nextBits(3) in 0..7)
            assertTrue(source.nextLong(5, 8) in 5..7)
        }
        assertTrue(source.nextBits(0) == 0)
    }
}
