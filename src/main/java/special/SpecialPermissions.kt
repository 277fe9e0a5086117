/*
 * A fixed, read-only set that code building a permission request can check membership against.
 * Permissions in it are split out from the normal runtime dialog, and each is then handled by its
 * own step.
 */
package special

import android.Manifest
import permission.NotificationRequest

/**
 * The permissions that are not asked for in the runtime dialog but each in its own step.
 */
object SpecialPermissions {
    @JvmField
    val all: Set<String> = setOf(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        NotificationRequest.POST_NOTIFICATIONS,
        Manifest.permission.BODY_SENSORS_BACKGROUND
    )
}
