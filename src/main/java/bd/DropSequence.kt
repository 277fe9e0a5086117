package bd

class b_2<T>(
    sequence: Sequence<T>,
    @JvmField val b: Int
) : Sequence<T> {

    @JvmField
    val a: Sequence<T> = sequence

    init {
        require(b >= 0) { "count must be non-negative, but was $b." }
    }

    fun a(n: Int): Sequence<T> {
        val newCount = b + n
        // Counts add up, e.g. b=3 and n=2 give a skip of 5 over a. If the sum overflows to
        // negative, this is wrapped instead.
        return if (newCount < 0)
            b_2(this, n)
        else
            b_2(a, newCount)
    }

    // skips the first b elements of the underlying sequence before yielding any
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val a: Iterator<T> = this@b_2.a.iterator()
        var b: Int = this@b_2.b

        // Skipping is lazy and happens once. If a has fewer than b elements, hasNext returns
        // false.
        fun a() {
            while (b > 0 && a.hasNext()) {
                a.next()
                b--
            }
        }

        override fun hasNext(): Boolean {
            a()
            return a.hasNext()
        }

        override fun next(): T {
            a()
            return a.next()
        }
    }
}
