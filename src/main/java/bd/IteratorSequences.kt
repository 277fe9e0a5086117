/*
 * Gives Java callers this extension as the static method IteratorSequences.asSequence(iterator).
 */
@file:JvmName("IteratorSequences")

package bd

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence: Sequence<T> = object : Sequence<T> {
        // Every call returns this same iterator, so the elements can be traversed only once.
        override fun iterator(): Iterator<T> = this@asSequence
    }
    // constrainOnce makes a second iterator() call throw IllegalStateException instead of handing
    // back the used-up iterator.
    return sequence.constrainOnce()
}
