package app.ext

import app.common.SafeRefreshTask
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Starts a refresh now. */
fun SmartRefreshLayout.startRefresh() = SafeRefreshTask(this, 0).run()

/** Ends the refresh now. */
fun SmartRefreshLayout.stopRefresh() = SafeRefreshTask(this, 1).run()
