/*
 * Gives each step the shared builder and the means to move the chain on; subclasses implement
 * request and requestPermissions.
 */
package app.permission.special

import permission.PermissionBuilder

/**
 * The base of every step. [next] (the function) runs the next step, or ends the chain after the
 * last one. [callback] is what an explain dialog answers to: this step itself.
 */
abstract class SpecialPermissionRequest(@JvmField val permissionRequest: PermissionBuilder) : PermissionRequest {

    override var next: PermissionRequest? = null

    val callback: SpecialPermissionRequest
        get() = this

    fun next() {
        // next is copied to a local because a var property cannot be smart-cast, so the check and
        // the call see the same step.
        val step = next
        if (step != null) step.request() else permissionRequest.finish()
    }

    /**
     * Opens this app's settings page; on return [permissions] are asked for again.
     */
    fun forwardToSettings(permissions: List<String>) {
        // The builder's fragment does the round trip to settings and is passed this step for the
        // request that follows.
        permissionRequest.fragment.forwardToSettings(permissionRequest, this, permissions)
    }
}
