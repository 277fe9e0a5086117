/*
 * Holds the trade record screen's views, which the caller passes in because there is no inflate or
 * bind. @JvmField exposes each one as a public field for Java callers, and getRoot returns the
 * FrameLayout root.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Views of activity_trade_records. TradeRecordsActivity builds it with named arguments, so the
 * parameter names are part of its form.
 */
class TradeRecordsBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val ivTopBackground: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val refreshLayout: SmartRefreshLayout,
    @JvmField val statusBar: View,
    @JvmField val toolbar: TitleBarBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
