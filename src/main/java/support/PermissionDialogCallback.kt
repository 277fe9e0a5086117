/*
 * Shows a blocking alert for a pending special-permission step. It hands control back to that step
 * through one of three calls, chosen by the mode and by the button the user presses.
 */
package support

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.permission.special.SpecialPermissionRequest
import permission.ExplainReasonCallback

/**
 * The permission dialogs: mode 0 explains why the permissions are needed and asks again; mode 1
 * says they were refused for good and leads to the app's settings page. Cancel goes on without.
 */
class PermissionDialogCallback(private val context: Context, private val mode: Int) : ExplainReasonCallback {
    override fun request(task: SpecialPermissionRequest, permissions: List<String>) {
        // Any mode other than 0 takes the settings path, so 2 behaves like 1. Cancelable is off,
        // so the dialog can only end through a button, and every button continues the step's
        // chain.
        AlertDialog.Builder(context)
            .setMessage(if (mode == 0) "需要定位权限，用于确认您所在的城市" else "定位权限已被拒绝，请在设置中开启")
            .setPositiveButton(if (mode == 0) "确定" else "去设置") { _, _ ->
                if (mode == 0) task.requestPermissions(permissions.toMutableList()) else task.forwardToSettings(permissions)
            }
            .setNegativeButton("取消") { _, _ -> task.next() }
            .setCancelable(false)
            .show()
    }
}
