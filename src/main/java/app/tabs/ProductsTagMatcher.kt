/*
 * Predicate that passes only the exact, case-sensitive tag "ProductsFragment".
 */
package app.tabs

import io.reactivex.rxjava3.functions.Predicate

object ProductsTagMatcher : Predicate<String> {
    override fun test(tag: String): Boolean {
        return tag == "ProductsFragment"
    }
}
