/*
 * Mirrors each loaded page's title into the web screen's toolbar.
 */
package webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.meldaza.android.page.web.WebActivity

/**
 * Shows the loaded page's title in the web screen's title bar.
 */
class ChromeClientImpl(private val activity: WebActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // Null or empty titles are ignored, so a page without a title keeps whatever the toolbar
        // last showed.
        if (!title.isNullOrEmpty()) activity.binding.toolbar.title.text = title
    }
}
