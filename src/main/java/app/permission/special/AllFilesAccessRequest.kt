/*
 * Runs the all-files storage step of a permission chain. request() decides whether
 * MANAGE_EXTERNAL_STORAGE needs asking, then either moves on with next() or passes it to the
 * requester. requestPermissions() opens the system settings screen through the fragment's
 * launcher. Below Android R, or when the app is already storage manager, neither path asks.
 */
package app.permission.special

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import permission.PermissionBuilder

class AllFilesAccessRequest internal constructor(
    request: PermissionBuilder
) : SpecialPermissionRequest(request) {

    /**
     * Points the fragment's permissionRequest and callback at this request before launching. Below
     * R, or when access is already held, it calls finishAllFilesFlow instead of opening settings.
     */
    override fun requestPermissions(permissions: MutableList<String>) {
        permissionRequest.fragment.apply {
            permissionRequest = this@AllFilesAccessRequest.permissionRequest
            callback = this@AllFilesAccessRequest
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    var intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    val uri = Uri.parse("package:" + requireActivity().packageName)
                    intent.data = uri
                    // The per-app settings screen may not resolve on some devices; when nothing
                    // handles it, the general all-files list is opened instead.
                    if (intent.resolveActivity(requireActivity().packageManager) == null) {
                        intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    }
                    mAllFilesLauncher.launch(intent, null)
                } else finishAllFilesFlow()
            } else finishAllFilesFlow()
        }
    }

    override fun request() {
        if (permissionRequest.specialPermissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    next()
                } else {
                    // Without a requester the permission is left unrequested and the chain
                    // continues.
                    if (permissionRequest.requester == null) next()
                    else permissionRequest.requester!!.request(
                        callback,
                        listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    )
                }
            } else next()
        } else next()
    }
}
