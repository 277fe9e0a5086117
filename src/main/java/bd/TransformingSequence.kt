package bd

/**
 * A lazy mapped view of another sequence. Each iterator opens a fresh iterator of sequence and
 * passes every element through transformer as it is read, so nothing is computed or stored ahead
 * of time.
 */
class TransformingSequence<T, R>(
    @JvmField val sequence: Sequence<T>,
    @JvmField val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = this@TransformingSequence.sequence.iterator()
        override fun next(): R {
            // transformer is applied lazily, one element per next; hasNext never calls it.
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }

}
