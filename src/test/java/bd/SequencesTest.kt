/*
 * Checks two lazy sequence types and the one-pass rule. DropSequence skips a leading count of
 * elements. TransformingSequence applies its function only as elements are pulled. A sequence
 * built over an iterator can be iterated only once.
 */
package bd

import org.junit.Assert.assertEquals
import org.junit.Test

class SequencesTest {

    @Test
    fun theDropSequenceSkipsItsCountAndCountsAddUp() {
        val drop = DropSequence(sequenceOf(1, 2, 3, 4, 5, 6), 2)
        assertEquals(listOf(3, 4, 5, 6), drop.toList())
        // Dropping 3 more from a sequence that already skips 2 skips 5 of the 6 elements, which
        // leaves only 6.
        assertEquals(listOf(6), drop.drop(3).toList())
        assertEquals(emptyList<Int>(), DropSequence(sequenceOf(1), 5).toList())
    }

    @Test
    fun theMappingSequenceMapsLazilyAndAnIteratorSequenceRunsOnce() {
        val seen = ArrayList<Int>()
        val mapped = TransformingSequence(sequenceOf(1, 2, 3)) { seen.add(it); it * 10 }
        val it = mapped.iterator()
        assertEquals(10, it.next())
        assertEquals(listOf(1), seen)
        assertEquals(listOf(10, 20, 30), mapped.toList())

        val once = listOf("a", "b").iterator().asSequence()
        assertEquals(listOf("a", "b"), once.toList())
        try {
            once.iterator()
            throw AssertionError("a second pass must be refused")
        } catch (expected: IllegalStateException) {
        }
    }
}
