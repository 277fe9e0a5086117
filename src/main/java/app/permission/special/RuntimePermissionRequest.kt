/*
 * Asks for the ordinary runtime permissions of the chain. request() sorts the builder's
 * permissions into alreadyGranted and a to-ask list. requestPermissions() merges both into one set
 * and hands it to requestRuntime. The first request may be routed through the requester instead.
 */
package app.permission.special

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import permission.PermissionBuilder

class RuntimePermissionRequest internal constructor(
    request: PermissionBuilder
) : SpecialPermissionRequest(request) {

    override fun requestPermissions(permissions: MutableList<String>) {
        // The HashSet drops duplicates: alreadyGranted [A] plus [A, B] becomes {A, B}. An empty
        // set goes straight to next().
        val finalList = HashSet<String>()
        finalList.addAll(permissionRequest.alreadyGranted)
        finalList.addAll(permissions)
        if (finalList.isNotEmpty()) {
            permissionRequest.requestRuntime(finalList, this)
        } else next()
    }

    override fun request() {
        val runPermissions =
            mutableListOf<String>()
        for (permission in permissionRequest.permissions) {
            if (ContextCompat.checkSelfPermission(permissionRequest.context, permission)
                == PackageManager.PERMISSION_GRANTED
            ) {
                permissionRequest.alreadyGranted.add(permission)
            } else runPermissions.add(permission)
        }
        if (runPermissions.isEmpty()) {
            next()
            return
        }
        // firstRequest is cleared before handing off, so any later call asks for all permissions
        // directly. deniedPending records what the requester was given.
        if (
            permissionRequest.firstRequest && permissionRequest.requester != null
        ) {
            permissionRequest.firstRequest = false
            permissionRequest.deniedPending.addAll(runPermissions)
            permissionRequest.requester!!.request(callback, runPermissions)
        } else {
            permissionRequest.requestRuntime(permissionRequest.permissions, this)
        }
    }
}
