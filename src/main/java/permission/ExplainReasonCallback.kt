/*
 * InvisibleFragment calls it with only the denied, or only the permanently denied, permissions.
 * The same interface also serves as the builder's settings callback.
 */
package permission

import app.permission.special.SpecialPermissionRequest

/**
 * Tells the user why [permissions] are needed; the answer goes back to [task]
 * (requestPermissions to ask, forwardToSettings, or next to go on without them).
 */
interface ExplainReasonCallback {
    fun request(task: SpecialPermissionRequest, permissions: List<String>)
}
