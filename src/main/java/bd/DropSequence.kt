/*
 * A lazy sequence that skips the first count elements of another sequence. drop merges repeated
 * skips into one wrapper over the same source. Each iterator performs the skip on its first call
 * to hasNext or next.
 */
package bd

class DropSequence<T>(
    sequence: Sequence<T>,
    @JvmField val count: Int
) : Sequence<T> {

    @JvmField
    val sequence: Sequence<T> = sequence

    init {
        // A negative count is refused at construction; for example, DropSequence(s, -1) throws
        // IllegalArgumentException.
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        // Counts add up, e.g. count=3 and n=2 give a skip of 5 over sequence. If the sum overflows to
        // negative, this is wrapped instead.
        return if (newCount < 0)
            DropSequence(this, n)
        else
            DropSequence(sequence, newCount)
    }

    // skips the first count elements of the underlying sequence before yielding any
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator: Iterator<T> = this@DropSequence.sequence.iterator()
        // Each iterator starts from the full count, so a source that can be iterated again is
        // skipped again every time.
        var left: Int = this@DropSequence.count

        // Skipping is lazy and happens once. If iterator has fewer than count elements, hasNext returns
        // false.
        fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }
    }
}
