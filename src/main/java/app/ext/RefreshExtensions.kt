package app.ext

import app.core.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Starts a refresh (posted to the layout). */
fun SmartRefreshLayout.startRefresh() = CommonUtils.postResetRefreshLayout(this)

/** Ends the refresh (posted to the layout). */
fun SmartRefreshLayout.stopRefresh() = CommonUtils.postNotifyRefreshLayout(this)
