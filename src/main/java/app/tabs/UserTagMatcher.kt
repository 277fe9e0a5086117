package app.tabs

import vb.d_2

/**
 * Matches only the exact, case-sensitive tag "UserFragment".
 */
object UserTagMatcher : d_2<String> {
    override fun a(tag: String): Boolean {
        return tag == "UserFragment"
    }

}
