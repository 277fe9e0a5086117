/*
 * The Builder picks the Glide manager, adds the optional drawables and wraps the request; the
 * wrapper only starts that request in a view.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Loads an image URL into an ImageView through Glide. [request] is the Glide request that
 * [Builder.load] made; [into] and [loadInto] start it.
 */
class ImageLoaderWrapper(val request: RequestBuilder<Drawable>) {

    fun into(view: ImageView) {
        request.into(view)
    }

    fun loadInto(view: ImageView) = into(view)

    /**
     * Builds loads for a context (an activity included) or, bound to its lifecycle, a fragment.
     * Shown while loading and when a load fails: [placeholder] and [error].
     */
    class Builder(val context: Context? = null, val fragment: Fragment? = null) {
        var placeholder: Drawable? = null
        var error: Drawable? = null

        fun load(url: String?): ImageLoaderWrapper {
            // A fragment wins when both are given; with neither, context!! throws
            // NullPointerException.
            val manager = if (fragment != null) Glide.with(fragment) else Glide.with(context!!)
            var request = manager.load(url)
            // Each drawable is applied only when set, and request is reassigned because Glide's
            // option methods return the request builder to use next.
            placeholder?.let { request = request.placeholder(it) }
            error?.let { request = request.error(it) }
            return ImageLoaderWrapper(request)
        }
    }
}
