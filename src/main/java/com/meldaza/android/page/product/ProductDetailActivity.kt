/*
 * Shows a product detail screen. inflateBinding hand-builds a BannerBinding from
 * activity_product_detail, and the base class hooks then set up the status bar with ImmersionBar,
 * set the title text, and route the back button and a second click target to
 * ProductDetailClickListener with the codes 0 and 1.
 */
package com.meldaza.android.page.product

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.meldaza.android.R
import app.common.AppContextHolder
import app.ui.binding.BannerBinding
import app.ui.binding.TitleBarBinding
import app.product.handlers.ProductDetailClickListener

class ProductDetailActivity : BaseBindingActivity<BannerBinding>() {

    /**
     * Reads binding, so the binding must already be inflated when this runs.
     */
    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.status_bar)
            .navigationBarColor(R.color._f4f7fc)
            .init()
    }

    override fun initView() {
        binding.titleBar.title.setText(AppContextHolder.getString2(R.string.product_detail))
    }

    override fun initListener() {
        // Both click targets use one listener class; only the integer argument tells the two
        // clicks apart.
        binding.titleBar.back.setOnClickListener(ProductDetailClickListener(this, 0))
        binding.right.setOnClickListener(ProductDetailClickListener(this, 1))
    }

    /**
     * Views in the run block are looked up one by one; a missing view exits the block early, and
     * the root must be a FrameLayout or the final cast throws.
     */
    override fun inflateBinding(): BannerBinding {
        val v = layoutInflater.inflate(R.layout.activity_product_detail, null, false)
        // 依次查找必需的子视图，id 记录当前查找的视图，缺失时用于报错
        var id = R.id.fl_video
        run {
            val flVideo = (ViewBindings.findChildViewById<View>(v, id) as FrameLayout?) ?: return@run
            id = R.id.iv_image
            val ivImage = (ViewBindings.findChildViewById<View>(v, id) as RoundedImageView?) ?: return@run
            id = R.id.iv_top_background
            val ivTopBackground = (ViewBindings.findChildViewById<View>(v, id) as ImageView?) ?: return@run
            id = R.id.status_bar
            val statusBar: View = ViewBindings.findChildViewById<View>(v, id) ?: return@run
            id = R.id.toolbar
            val toolbar: View = ViewBindings.findChildViewById<View>(v, id) ?: return@run
            // The toolbar is only checked for presence here; TitleBarBinding.bind then does its
            // own lookups inside it.
            val titleBar = TitleBarBinding.bind(toolbar)
            id = R.id.tv_content
            val tvContent = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_title
            val tvTitle = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            return BannerBinding(
                v as FrameLayout,
                flVideo,
                ivImage,
                ivTopBackground,
                statusBar,
                titleBar,
                tvContent,
                tvTitle
            )
        }
        // id still names the view whose lookup failed, e.g. R.id.tv_title when only that one is
        // absent.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
