/*
 * Chooses how one throwable records another as suppressed: on Android below API level 19, which is
 * read once by reflection, it defers to the PlatformImplementations base; otherwise it calls
 * Throwable.addSuppressed directly, including when the level can't be read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.android.compat

import kotlin.internal.PlatformImplementations

open class AndroidSuppressionStrategy : PlatformImplementations() {
    private object SdkVersionHolder {
        val sdkInt: Int? = runCatching {
            val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            field.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    override fun addSuppressed(first: Throwable, second: Throwable) {
        val sdkInt = SdkVersionHolder.sdkInt
        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(first, second)
        } else {
            first.addSuppressed(second)
        }
    }
}
