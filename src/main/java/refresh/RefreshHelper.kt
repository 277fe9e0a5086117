/*
 * A single delegate that forwards to CommonUtils.postResetRefreshLayout unchanged, so the
 * behaviour lives only there.
 */
package refresh

import app.core.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The refresh helpers of [CommonUtils], under the name some screens use. */
object RefreshHelper {
    @JvmStatic
    fun postResetRefreshLayout(layout: SmartRefreshLayout) = CommonUtils.postResetRefreshLayout(layout)
}
