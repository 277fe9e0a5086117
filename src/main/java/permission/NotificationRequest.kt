/*
 * One step of the chain. It skips when notifications weren't asked for and records a grant when
 * they are already on. Otherwise it asks the requester callback first, or opens the settings page.
 * The fragment's notification launcher re-checks on return and calls next.
 */
package permission

import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.permission.special.SpecialPermissionRequest

/**
 * POST_NOTIFICATIONS where it is no runtime permission: the user turns notifications on in the
 * app's notification settings.
 */
class NotificationRequest(request: PermissionBuilder) : SpecialPermissionRequest(request) {

    override fun request() {
        if (!permissionRequest.specialPermissions.contains(POST_NOTIFICATIONS)) {
            next()
        } else if (permissionRequest.isHeld(POST_NOTIFICATIONS)) {
            permissionRequest.granted.add(POST_NOTIFICATIONS)
            next()
        } else {
            // requester is the builder's explain callback. When it is null, the settings page
            // opens at once; the empty list is not read.
            permissionRequest.requester?.request(callback, listOf(POST_NOTIFICATIONS))
                ?: requestPermissions(mutableListOf())
        }
    }

    /**
     * The builder and this step are set on the fragment before launching, so the returning result
     * lands here.
     */
    override fun requestPermissions(permissions: MutableList<String>) {
        val fragment = permissionRequest.fragment
        fragment.permissionRequest = permissionRequest
        fragment.callback = this
        // The app notification settings page needs API 26; earlier versions get the app details
        // page instead.
        val intent = if (Build.VERSION.SDK_INT >= 26) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, permissionRequest.context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.parse("package:" + permissionRequest.context.packageName))
        }
        fragment.mNotificationLauncher.launch(intent)
    }

    companion object {
        const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
    }
}
