/*
 * One step in a chain of special-permission requests: it either passes straight to the next step
 * or sends the user to the system overlay settings page. The launcher for that page is held by the
 * request's fragment, which reports back to this step as its callback.
 */
package permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.permission.special.SpecialPermissionRequest

/**
 * SYSTEM_ALERT_WINDOW: from API 23 (with target SDK 23+) the user grants it on a settings page.
 */
class SystemAlertWindowRequest(request: PermissionBuilder) : SpecialPermissionRequest(request) {

    override fun request() {
        // A request that did not ask for this permission skips the step without touching the
        // granted set.
        if (!permissionRequest.specialPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            next()
        } else if (permissionRequest.targetSdk < 23 || permissionRequest.isHeld(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            permissionRequest.granted.add(Manifest.permission.SYSTEM_ALERT_WINDOW)
            next()
        } else {
            // A requester set on the builder takes over when present; with none, the settings page
            // opens here, and requestPermissions ignores the empty list it is given.
            permissionRequest.requester?.request(callback, listOf(Manifest.permission.SYSTEM_ALERT_WINDOW))
                ?: requestPermissions(mutableListOf())
        }
    }

    override fun requestPermissions(permissions: MutableList<String>) {
        val fragment = permissionRequest.fragment
        // The fragment needs the request and this step before the launch, so that its result can
        // be routed back here.
        fragment.permissionRequest = permissionRequest
        fragment.callback = this
        fragment.mOverlayLauncher.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + permissionRequest.context.packageName)))
    }
}
