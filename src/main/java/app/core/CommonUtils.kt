/*
 * The Java-facing object and the extensions below it share one job: wrap the layout in a refresh
 * task and post it. The work then runs later on the layout's thread, not inside the caller's call.
 */
package app.core

import app.common.SafeFinishLoadTask
import app.common.SafeRefreshTask
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Refresh helpers: each posts one of the refresh Runnables to the layout, so it runs on the main
 * thread after the current frame.
 */
object CommonUtils {
    /** Starts a refresh (the layout's refresh listener then loads the first page). */
    @JvmStatic
    fun postResetRefreshLayout(layout: SmartRefreshLayout) {
        // Each call makes a new task, so two quick calls post two separate tasks.
        layout.post(SafeRefreshTask(layout, 0))
    }

    /** Ends the refresh when [isRefresh], otherwise the load-more. */
    @JvmStatic
    fun postRefreshLayoutWithState(layout: SmartRefreshLayout, isRefresh: Boolean) {
        layout.post(SafeFinishLoadTask(isRefresh, layout))
    }

    /** Ends the refresh. */
    @JvmStatic
    fun postNotifyRefreshLayout(layout: SmartRefreshLayout) {
        layout.post(SafeRefreshTask(layout, 1))
    }
}

/**
 * Extension forms for Kotlin callers, each forwarding to the matching CommonUtils method.
 */
fun SmartRefreshLayout.postResetRefreshLayout() = CommonUtils.postResetRefreshLayout(this)

fun SmartRefreshLayout.postRefreshLayoutWithState(isRefresh: Boolean) =
    CommonUtils.postRefreshLayoutWithState(this, isRefresh)

fun SmartRefreshLayout.postNotifyRefreshLayout() = CommonUtils.postNotifyRefreshLayout(this)
