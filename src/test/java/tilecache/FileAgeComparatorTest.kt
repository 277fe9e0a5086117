/*
 * Checks that FileAgeComparator sorts files by last-modified time, newest first, and that a file
 * compares equal to itself.
 */
package tilecache

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileAgeComparatorTest {
    @get:Rule val dir = TemporaryFolder()

    @Test
    fun filesSortNewestFirst() {
        // 9_000_000_000_000 ms is far above Int.MAX_VALUE, so the order must hold even for time
        // differences that do not fit in an Int.
        val files = listOf(3_000L, 9_000_000_000_000L, 1_000L).mapIndexed { i, time ->
            dir.newFile("f$i").apply { setLastModified(time) }
        }
        @Suppress("UNCHECKED_CAST")
        val sorted = files.sortedWith(FileAgeComparator() as Comparator<Any>)
        assertEquals(listOf("f1", "f0", "f2"), sorted.map { (it as java.io.File).name })
        assertEquals(0, FileAgeComparator().compare(files[0], files[0]))
    }
}
