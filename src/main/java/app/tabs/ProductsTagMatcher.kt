package app.tabs

import vb.d_2

/**
 * Matches only the exact, case-sensitive tag "ProductsFragment".
 */
object ProductsTagMatcher : d_2<String> {
    override fun a(tag: String): Boolean {
        return tag == "ProductsFragment"
    }
}
