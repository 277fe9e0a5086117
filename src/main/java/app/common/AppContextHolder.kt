/*
 * Holds the application Context and Resources in process-wide lateinit fields, and offers helpers
 * to read strings and colors, post work to the main thread and show toasts. appContext and
 * appResource must be assigned before any getter runs; reading either one earlier throws
 * UninitializedPropertyAccessException. Several members are aliases that forward to getString2 or
 * getColor2. The top-level functions at the end forward to the holder, so callers can use them
 * without the object name.
 */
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
    /**
     * Bound to the main Looper, so blocks passed to postOnMain run on the UI thread on a later
     * loop turn, even when the caller is already on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    lateinit var appContext: Context

    lateinit var appResource: Resources

    @ColorInt
    @JvmStatic
    fun getColor2(id: Int): Int {
        return appResource.getColor(id)
    }

    @JvmStatic
    fun getString2(@androidx.annotation.StringRes id: Int): String {
        return appResource.getString(id)
    }

    @JvmStatic
    fun getFormattedString(
            @StringRes id: Int,
            vararg format: Any?
    ): String {
        return appResource.getString(id, *format)
    }

    fun postOnMain(block: () -> Unit) {
        mainHandler.post {
            block.invoke()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String, time:Int = LENGTH_SHORT) {
        ToastHelper.showToast(msg, time)
    }

    // The names that callers use for the members above.
    @JvmStatic
    fun getString(@StringRes id: Int): String = getString2(id)

    @JvmStatic
    fun AppString(@StringRes id: Int): String = getString2(id)

    @ColorInt
    @JvmStatic
    fun getColor(id: Int): Int = getColor2(id)

    @ColorInt
    @JvmStatic
    fun AppColor(id: Int): Int = getColor2(id)

    @JvmName("appContextOf")
    fun getAppContext(): Context = appContext

    @JvmName("contextOf")
    fun getContext(): Context = appContext

    @JvmName("appResourceOf")
    fun getAppResource(): Resources = appResource

}

// Top-level forms of the holder's members, as callers import them from app.common.
val appContext: Context
    get() = AppContextHolder.appContext

fun getString(@StringRes id: Int): String = AppContextHolder.getString2(id)

fun getString2(@StringRes id: Int): String = AppContextHolder.getString2(id)

@JvmName("getStringOf")
fun Int.getString(): String = AppContextHolder.getString2(this)

@JvmOverloads
fun showToast(msg: String, time: Int = LENGTH_SHORT) = AppContextHolder.showToast(msg, time)

fun toast(msg: String) = AppContextHolder.showToast(msg)
