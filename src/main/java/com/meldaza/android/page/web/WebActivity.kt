/*
 * Shows one URL in a WebView. start() puts the URL under the "extra_url" extra, and initData reads
 * it back and loads it into the WebView that initView sets up with its clients and settings. The
 * view binding is built by hand, and each required child view is checked in turn. The hardware
 * back key first steps back through the WebView's own history and only then falls through to the
 * default handling.
 */
package com.meldaza.android.page.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import app.base.BaseBindingActivity
import app.ui.binding.ActivityWebBinding
import app.ui.binding.TitleBarBinding
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import webview.ChromeClientImpl
import webview.WebViewClientImpl
import listener.BackClickListener
import androidx.viewbinding.ViewBindings

class WebActivity : BaseBindingActivity<ActivityWebBinding>() {

    companion object {
        /**
         * 打开 Web 页面
         */
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            // The key "extra_url" must match the one read in initData, or the page opens without
            // its URL.
            intent.putExtra("extra_url", url)
            context.startActivity(intent)
        }

    }

    /**
     * Inflates activity_web without a parent and looks up four required children in a fixed order.
     * The first one that is missing makes the method throw with that view's resource name, so
     * dropping or renaming a child in the layout fails here as soon as the activity is created.
     */
    override fun inflateBinding(): ActivityWebBinding {
        val view = layoutInflater.inflate(R.layout.activity_web, null, false)
        // 记录当前查找的控件 ID，查找失败时用于报错
        var id = R.id.iv_top_background
        val ivTopBackground = ViewBindings.findChildViewById<View>(view, R.id.iv_top_background) as ImageView?
        if (ivTopBackground != null) {
            id = R.id.status_bar
            val statusBar: View? = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
            if (statusBar != null) {
                id = R.id.toolbar
                val toolbarView: View? = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbarView != null) {
                    // The toolbar child is wrapped in its own TitleBarBinding, which is where
                    // initListener later finds the back view.
                    val toolbar = TitleBarBinding.bind(toolbarView)
                    id = R.id.web_view
                    val webView = ViewBindings.findChildViewById<View>(view, R.id.web_view) as WebView?
                    if (webView != null) {
                        // The root is cast to FrameLayout, so the layout's top element must stay a
                        // FrameLayout, or this cast throws ClassCastException.
                        return ActivityWebBinding(view as FrameLayout, ivTopBackground, statusBar, toolbar, webView)
                    }
                }
            }
        }
        // id holds the last lookup tried. For example, if status_bar is missing, id was set to
        // R.id.status_bar just before that lookup, so the message names status_bar.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupStatusBar() {
        // The layout must keep the status_bar view, because ImmersionBar is given it along with a
        // request for dark status-bar text.
        ImmersionBar.with(this)
            .statusBarView(binding.statusBar)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.webView.apply {

            webChromeClient = ChromeClientImpl(this@WebActivity)
            webViewClient = WebViewClientImpl()

            settings.apply {
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                allowFileAccess = true
                blockNetworkImage = true
                allowContentAccess = true
                javaScriptCanOpenWindowsAutomatically = true
                // Mixed content is never allowed and the cache is not used, so an HTTPS page
                // cannot load HTTP subresources and every load goes to the network.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                cacheMode = WebSettings.LOAD_NO_CACHE
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
                useWideViewPort = false
                loadWithOverviewMode = false
                setSupportZoom(false)
                builtInZoomControls = false
                setSupportMultipleWindows(false)
                domStorageEnabled = true
                defaultTextEncodingName = "UTF-8"
                // This later assignment overrides the earlier true, so network images end up
                // allowed.
                blockNetworkImage = false
                setRenderPriority(WebSettings.RenderPriority.HIGH)
            }
        }
    }

    override fun initListener() {
        binding.toolbar.back.setOnClickListener(BackClickListener(this))
    }

    override fun initData(bundle: Bundle?) {
        // 加载 URL 地址
        binding.webView.loadUrl(intent.getStringExtra("extra_url") ?: "")
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the WebView has history, the back key goes back one page and returning true
        // consumes the event. Once canGoBack is false, the key goes to the activity's default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
