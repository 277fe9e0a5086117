/*
 * Forward to CommonUtils; app.core declares extensions of the same names, so importing both makes
 * calls ambiguous.
 */
package app.refresh

import app.core.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// The refresh helpers of app.core.CommonUtils, under the package some screens import.
fun SmartRefreshLayout.postResetRefreshLayout() = CommonUtils.postResetRefreshLayout(this)

fun SmartRefreshLayout.postRefreshLayoutWithState(isRefresh: Boolean) =
    CommonUtils.postRefreshLayoutWithState(this, isRefresh)
