/*
 * Sets solid-colour drawables on a loader builder, so every load shows the same colours while
 * pending and on failure.
 */
package app.image

import android.graphics.drawable.ColorDrawable

/** The app's default placeholder (light grey) and error image (pale red): plain colour fills. */
object ImageLoaderUtils {
    /**
     * ARGB values are written as Long literals because they exceed Int's range; toInt keeps the
     * same 32 bits.
     */
    private const val PLACEHOLDER_COLOR = 0xFFE0E0E0.toInt()
    private const val ERROR_COLOR = 0xFFF4C7C3.toInt()

    @JvmStatic
    fun applyDefaultPlaceholders(builder: ImageLoaderWrapper.Builder) {
        builder.placeholder = ColorDrawable(PLACEHOLDER_COLOR)
        builder.error = ColorDrawable(ERROR_COLOR)
    }
}

/** Extension form of [ImageLoaderUtils.applyDefaultPlaceholders]. */
fun ImageLoaderWrapper.Builder.applyDefaultPlaceholders() = ImageLoaderUtils.applyDefaultPlaceholders(this)
