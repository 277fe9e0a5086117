/*
 * Holds the host a permission request runs from; each constructor sets exactly one of the two
 * fields and leaves the other null.
 */
package permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Where a permission request is asked from: an activity, or a fragment.
 */
class PermissionMediator {
    @JvmField
    var activity: FragmentActivity? = null

    @JvmField
    var fragment: Fragment? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }
}
