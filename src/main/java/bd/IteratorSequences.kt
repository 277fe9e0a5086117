@file:JvmName("f_2")

package bd

fun <T> Iterator<T>.w(): Sequence<T> {
    val sequence: Sequence<T> = object : Sequence<T> {
        // Every call returns this same iterator, so the elements can be traversed only once.
        override fun iterator(): Iterator<T> = this@w
    }
    return sequence.constrainOnce()
}
