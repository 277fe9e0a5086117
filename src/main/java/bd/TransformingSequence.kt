package bd

class h_2<T, R>(
    @JvmField val a: Sequence<T>,
    @JvmField val b: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val a = this@h_2.a.iterator()
        override fun next(): R {
            // b is applied lazily, one element per next; hasNext never calls it.
            return b(a.next())
        }

        override fun hasNext(): Boolean {
            return a.hasNext()
        }
    }

}
