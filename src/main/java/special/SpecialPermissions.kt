package special

import com.permissionx.guolindev.dialog.allSpecialPermissions

/**
 * The permissions that are not asked for in the runtime dialog but each in its own step.
 */
object SpecialPermissions {
    @JvmField
    val all: Set<String> = allSpecialPermissions
}
