/*
 * Wraps one setPrimaryColorsId call in a Runnable so it can be queued or posted rather than run at
 * once.
 */
package widget

import androidx.annotation.ColorRes
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Sets the refresh header and footer colour of [layout] to the colour resource [colorRes]. */
class ColorRunnable(private val layout: SmartRefreshLayout, @ColorRes private val colorRes: Int) : Runnable {
    override fun run() {
        layout.setPrimaryColorsId(colorRes)
    }
}
