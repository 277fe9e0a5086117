/*
 * Follows the same step shape as the overlay request, for the write-settings page. The step is
 * skipped when the permission was not asked for, and records a grant when the target SDK is below
 * 23 or the permission is already held. Otherwise it opens the system page for this package.
 */
package permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.permission.special.SpecialPermissionRequest

/**
 * WRITE_SETTINGS: from API 23 (with target SDK 23+) the user grants it on a settings page.
 */
class WriteSettingsRequest(request: PermissionBuilder) : SpecialPermissionRequest(request) {

    override fun request() {
        if (!permissionRequest.specialPermissions.contains(Manifest.permission.WRITE_SETTINGS)) {
            next()
        } else if (permissionRequest.targetSdk < 23 || permissionRequest.isHeld(Manifest.permission.WRITE_SETTINGS)) {
            permissionRequest.granted.add(Manifest.permission.WRITE_SETTINGS)
            next()
        } else {
            // A requester set on the builder handles the request instead; only without one does
            // the settings page open here.
            permissionRequest.requester?.request(callback, listOf(Manifest.permission.WRITE_SETTINGS))
                ?: requestPermissions(mutableListOf())
        }
    }

    override fun requestPermissions(permissions: MutableList<String>) {
        val fragment = permissionRequest.fragment
        // Both assignments must come before launch, since the fragment's write-settings result
        // goes back through them.
        fragment.permissionRequest = permissionRequest
        fragment.callback = this
        fragment.mWriteSettingsLauncher.launch(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
            Uri.parse("package:" + permissionRequest.context.packageName)))
    }
}
