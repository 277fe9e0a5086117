/*
 * get is a default alias, so implementers supply only getOption.
 */
package app.support

/** Hands a request the context it runs from (an activity or fragment). */
interface OptionalContext<T> {
    fun getOption(): T

    fun get(): T = getOption()
}
