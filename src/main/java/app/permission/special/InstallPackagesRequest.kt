/*
 * Handles REQUEST_INSTALL_PACKAGES, which is granted on a settings screen rather than in a dialog.
 * request() asks only when all of these hold: the device and targetSdk are both at API 26 or
 * above, the package manager reports that installs cannot yet be requested, and a requester is
 * set. Every other case calls next().
 */
package app.permission.special

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import permission.PermissionBuilder

class InstallPackagesRequest internal constructor(
    request: PermissionBuilder
) : SpecialPermissionRequest(request) {

    /**
     * Opens the unknown-sources settings screen for this package through the fragment's install
     * launcher. Below API 26 there is no such screen, so the flow is finished directly.
     */
    override fun requestPermissions(permissions: MutableList<String>) {
        permissionRequest.fragment.apply {
            permissionRequest = this@InstallPackagesRequest.permissionRequest
            callback = this@InstallPackagesRequest
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mInstallLauncher.launch(
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                        data = Uri.parse("package:" + requireActivity().packageName)
                    },
                    null
                )
            } else finishInstallFlow()
        }
    }

    override fun request() {
        if (permissionRequest.specialPermissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (permissionRequest.targetSdk >= Build.VERSION_CODES.O) {
                    if (permissionRequest.context.packageManager.canRequestPackageInstalls()) {
                        next()
                    } else {
                        if (permissionRequest.requester == null) next()
                        else permissionRequest.requester!!.request(
                            callback,
                            listOf(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        )
                    }
                } else next()
            } else next()
        } else next()
    }
}
