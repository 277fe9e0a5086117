/*
 * Adapts a RequestState to PermissionX's RequestCallback.
 */
package callbacks

import app.support.RequestState
import com.permissionx.guolindev.callback.RequestCallback

/**
 * Runs the request's granted action once every permission it asked for is granted.
 */
class PermissionResultCallback(private val request: RequestState) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // If any permission is denied, or the request has no callback, nothing runs; grantedList
        // and deniedList are never read.
        if (allGranted) {
            request.callback?.invoke()
        }
    }
}
