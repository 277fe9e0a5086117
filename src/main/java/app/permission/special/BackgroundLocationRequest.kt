/*
 * Handles ACCESS_BACKGROUND_LOCATION as its own step in the permission chain. request() settles it
 * without asking where it can. Otherwise it asks through the requester, or launches the fragment's
 * background-location launcher via requestPermissions(). Background location is asked for only
 * once fine or coarse location is held.
 */
package app.permission.special

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import permission.PermissionBuilder

internal class BackgroundLocationRequest(request: PermissionBuilder) : SpecialPermissionRequest(request) {

    /**
     * Ignores its argument. It sets the fragment's permissionRequest and callback to this request,
     * then launches the single background permission.
     */
    override fun requestPermissions(permissions: MutableList<String>) {
        permissionRequest.fragment.apply {
            permissionRequest = this@BackgroundLocationRequest.permissionRequest
            callback = this@BackgroundLocationRequest
            mBackgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION, null)
        }
    }

    override fun request() {
        if (permissionRequest.specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // Below API 29 the permission is moved from specialPermissions to granted, so later
            // steps treat it as held.
            if (Build.VERSION.SDK_INT < 29) {
                with(permissionRequest) {
                    specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    granted.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
                next()
            } else {
                if (ContextCompat.checkSelfPermission(
                        permissionRequest.context,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    next()
                } else {
                    val fine = ContextCompat.checkSelfPermission(
                        permissionRequest.context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    val access = ContextCompat.checkSelfPermission(
                        permissionRequest.context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    // With neither foreground location permission granted, the step passes on
                    // without asking. Unlike the all-files step, a missing requester still leads
                    // to a direct launch.
                    if (fine || access) {
                        if (permissionRequest.requester == null) {
                            requestPermissions(mutableListOf())
                        } else {
                            permissionRequest.requester!!.request(
                                callback,
                                listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            )
                        }
                    } else next()
                }
            }
        } else next()

    }
}
