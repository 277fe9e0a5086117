package app.common

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.widget.Toast.LENGTH_SHORT
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.support.ToastHelper

object AppContextHolder {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Both lateinit fields must be set before any getter here is called, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    lateinit var appResource: Resources

    @ColorInt
    fun getColor2(id: Int): Int {
        return appResource.getColor(id)
    }

    fun getString2(@androidx.annotation.StringRes id: Int): String {
        return appResource.getString(id)
    }

    fun getFormattedString(
            @StringRes id: Int,
            vararg format: Any?
    ): String {
        // The spread passes each vararg as a separate format argument, not as one array.
        return appResource.getString(id, *format)
    }

    /**
     * This always posts, even from the main thread, so block runs later rather than inline.
     */
    fun postOnMain(block: () -> Unit) {
        mainHandler.post {
            block.invoke()
        }
    }

    fun showToast(msg: String, time:Int = LENGTH_SHORT) {
        ToastHelper.showToast(msg, time)
    }

}
