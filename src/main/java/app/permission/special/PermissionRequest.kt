/*
 * Steps form a singly linked chain through the settable next property.
 */
package app.permission.special

/**
 * One step of a permission chain: [request] runs it, and it hands on to [next] when done.
 */
interface PermissionRequest {
    var next: PermissionRequest?

    fun request()

    fun requestPermissions(permissions: MutableList<String>)
}
