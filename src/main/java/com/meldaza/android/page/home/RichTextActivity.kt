/*
 * Fills its CardBinding from the intent. The title goes to both the title bar and the heading, and
 * the HTML text goes to the content view with clickable links. inflateBinding builds the binding
 * by hand from activity_rich_text, and the back arrow gets a BackClickListener.
 */
package com.meldaza.android.page.home

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingActivity
import app.ui.binding.CardBinding
import app.ui.binding.TitleBarBinding
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import listener.BackClickListener

/**
 * Shows a rich text (HTML) under its title: "extra_title" and "extra_rich_text".
 */
class RichTextActivity : BaseBindingActivity<CardBinding>() {

    override fun setupStatusBar() {
        ImmersionBar.with(this).statusBarView(binding.divider).statusBarDarkFont(true)
            .navigationBarColor(R.color.white).init()
    }

    override fun initView() {
        // A missing extra becomes an empty string, so the page opens blank rather than crashing.
        val title = intent.getStringExtra("extra_title") ?: ""
        binding.titleBar.title.text = title
        binding.title.text = title
        binding.subtitle.text = Html.fromHtml(intent.getStringExtra("extra_rich_text") ?: "")
        // LinkMovementMethod makes the links produced by Html.fromHtml respond to taps.
        binding.subtitle.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initListener() {
        binding.titleBar.back.setOnClickListener(BackClickListener(this))
    }

    override fun inflateBinding(): CardBinding {
        val view = layoutInflater.inflate(R.layout.activity_rich_text, null, false)
        // Looks up one view below the root and, when it is absent, throws the same
        // NullPointerException message as the generated bind methods.
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return CardBinding(view as LinearLayout, required(R.id.status_bar),
            TitleBarBinding.bind(required(R.id.toolbar)), required<TextView>(R.id.tv_title), required(R.id.tv_content))
    }
}
