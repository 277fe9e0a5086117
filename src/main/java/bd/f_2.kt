@file:JvmName("f_2")

package bd

fun <T> Iterator<T>.w(): d_2<T> {
    val sequence: d_2<T> = object : d_2<T> {
        // Every call returns this same iterator, so the elements can be traversed only once.
        override fun iterator(): Iterator<T> = this@w
    }
    return if (sequence !is a_2<*>) a_2(sequence) else sequence
}
