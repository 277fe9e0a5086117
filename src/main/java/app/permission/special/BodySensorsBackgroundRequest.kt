/*
 * Handles BODY_SENSORS_BACKGROUND the same way as the background-location step. Below API 33 it is
 * recorded as granted, and when it is already held the chain moves on. Otherwise it is asked for
 * only if BODY_SENSORS is granted. Asking goes through the requester when one is set, else
 * straight to the fragment's sensors launcher.
 */
package app.permission.special

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import permission.PermissionBuilder

class BodySensorsBackgroundRequest internal constructor(
    request: PermissionBuilder
) : SpecialPermissionRequest(request) {

    /**
     * The passed list is not used. Only BODY_SENSORS_BACKGROUND is launched, after pointing the
     * fragment's permissionRequest and callback at this request.
     */
    override fun requestPermissions(permissions: MutableList<String>) {
        permissionRequest.fragment.apply {
            permissionRequest = this@BodySensorsBackgroundRequest.permissionRequest
            callback = this@BodySensorsBackgroundRequest
            mSensorsLauncher.launch(Manifest.permission.BODY_SENSORS_BACKGROUND, null)
        }
    }

    override fun request() {
        if (permissionRequest.specialPermissions.contains(Manifest.permission.BODY_SENSORS_BACKGROUND)) {
            // Removing it from specialPermissions and adding it to granted keeps it out of any
            // later asking on these older releases.
            if (Build.VERSION.SDK_INT < 33) {
                with(permissionRequest) {
                    specialPermissions.remove(Manifest.permission.BODY_SENSORS_BACKGROUND)
                    granted.add(Manifest.permission.BODY_SENSORS_BACKGROUND)
                }
                next()
            } else {
                if (ContextCompat.checkSelfPermission(
                        permissionRequest.context,
                        Manifest.permission.BODY_SENSORS_BACKGROUND
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    next()
                } else {
                    val bgPermission = ContextCompat.checkSelfPermission(
                        permissionRequest.context,
                        Manifest.permission.BODY_SENSORS
                    )
                    // Without the BODY_SENSORS grant the step moves on without asking.
                    if (bgPermission == PackageManager.PERMISSION_GRANTED) {
                        if (permissionRequest.requester == null) {
                            requestPermissions(mutableListOf())
                        } else {
                            permissionRequest.requester!!.request(
                                callback,
                                listOf(Manifest.permission.BODY_SENSORS_BACKGROUND)
                            )
                        }
                    } else next()
                }
            }
        } else next()
    }
}
