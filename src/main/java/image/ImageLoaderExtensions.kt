package image

import app.image.ImageLoaderUtils
import app.image.ImageLoaderWrapper

/** Extension form of [ImageLoaderUtils.applyDefaultPlaceholders], under the package that callers import. */
fun ImageLoaderWrapper.Builder.applyDefaultPlaceholders() = ImageLoaderUtils.applyDefaultPlaceholders(this)
