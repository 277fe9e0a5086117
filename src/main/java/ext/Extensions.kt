/*
 * Adds no logic of its own: results, threads and errors all come from the helpers called, so
 * behaviour changes belong there. These signatures must keep matching those helpers.
 */
package ext

import androidx.annotation.StringRes
import app.common.AppContextHolder
import app.common.SchedulerDefaults
import app.common.mapToHomeData
import app.core.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ha.ApiResult
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

// The app-wide helpers under the package some screens import; each hands on to its one
// declaration.
fun getString2(@StringRes id: Int): String = AppContextHolder.getString2(id)

/**
 * Passes the message through as given and returns whatever the helper returns.
 */
fun showToast(msg: String) = AppContextHolder.showToast(msg)

/** Parses the server's answer into its result (a server error code becomes an error). */
fun Observable<ResponseBody>.handleResponse(): Observable<ApiResult> = mapToHomeData()

/** Works on the io thread and delivers on the main thread. */
fun <T : Any> Observable<T>.io2main(): Observable<T> = SchedulerDefaults.applySchedulers(this)

/**
 * The receiver becomes the layout argument, and isRefresh is passed on unchanged.
 */
fun SmartRefreshLayout.postRefreshLayoutWithState(isRefresh: Boolean) =
    CommonUtils.postRefreshLayoutWithState(this, isRefresh)
