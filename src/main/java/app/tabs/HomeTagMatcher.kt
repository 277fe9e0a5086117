/*
 * Predicate that passes only the exact, case-sensitive tag "HomeFragment".
 */
package app.tabs

import io.reactivex.rxjava3.functions.Predicate

object HomeTagMatcher : Predicate<String> {
    override fun test(tag: String): Boolean {
        return tag == "HomeFragment"
    }
}
