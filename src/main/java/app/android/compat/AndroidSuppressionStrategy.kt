package app.android.compat

import qc.a_2

open class AndroidSuppressionStrategy : a_2() {
    private object SdkVersionHolder {
        /**
         * Read reflectively so this loads off Android too; a failed lookup or zero leaves null.
         */
        val sdkInt: Int? = runCatching {
            val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            field.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    override fun a(first: Throwable, second: Throwable) {
        val sdkInt = SdkVersionHolder.sdkInt
        // addSuppressed needs API 19; an unknown SDK uses it directly.
        if (sdkInt != null && sdkInt < 19) {
            super.a(first, second)
        } else {
            first.addSuppressed(second)
        }
    }
}
