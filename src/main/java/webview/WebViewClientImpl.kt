package webview

import android.webkit.WebViewClient

/**
 * Setting a client keeps every link the page opens inside the WebView, so back can walk its
 * history.
 */
class WebViewClientImpl : WebViewClient()
