/*
 * Shows the about page: the app's version name, a record-number line carrying an underlined
 * clickable link, and a back button. Opening the page's data also starts an update check.
 * inflateBinding looks up four required children and wraps them in a CardBinding, and every other
 * method reaches those views by casting binding back to CardBinding. Clicks from the back button
 * and from the link both go to AboutClickListener, each created with its own integer code.
 */
package com.meldaza.android.page.user

import android.view.View
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseBindingActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import app.common.AppContextHolder
import app.ui.binding.CardBinding
import app.ui.binding.TitleBarBinding
import app.ui.listeners.AboutClickListener
import span.SpanBuilder
import span.TextSpan
import text.span.TextSpanBuilder
import support.CheckerListener
import support.CheckerOptions
import app.support.UpdateChecker

class AboutActivity: BaseBindingActivity<ViewBinding>() {
  override fun setupStatusBar() {
    ImmersionBar.with(this).statusBarView((binding as CardBinding).divider).statusBarDarkFont(true).navigationBarColor(R.color.white).init()
  }

  override fun initData(savedInstanceState: Bundle?) {
    val options = CheckerOptions(null)
    // The listener is bound to this activity, and the checker gets the activity as its context,
    // before checkUpdate(true) runs.
    options.listener = CheckerListener(this)
    val updateChecker = UpdateChecker(options, null)
    updateChecker.context = this
    updateChecker.checkUpdate(true)
  }

  override fun initView() {
    (binding as CardBinding).titleBar.title.text = AppContextHolder.getString(R.string.about_us)
    (binding as CardBinding).titleBar.back.setOnClickListener(AboutClickListener(this, 0))
    val versionView: TextView = (binding as CardBinding).title
    val context: Context = AppContextHolder.getContext()
    // Reads versionName for this app's own package. A null name and a NameNotFoundException both
    // give an empty string, so apk_version is still formatted, just with an empty argument.
    val versionName: String = try {
      context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
      ""
    }
    versionView.text = AppContextHolder.getFormattedString(R.string.apk_version, versionName)
    val originText: String = AppContextHolder.getString(R.string.record_no)
    val recordBuilder = TextSpanBuilder(originText)
    val recordConfig = SpanBuilder.SpanConfig()
    recordConfig.underline = true
    recordConfig.textColor = AppContextHolder.getColor(android.R.color.holo_blue_bright)
    recordConfig.action = AboutClickListener(this, 1)
    val recordSpan: TextSpan = recordBuilder.createSpan(recordConfig)
    val spannable: Spannable = recordBuilder.spannable
    // only the characters from index 4 up to 23 get the link style
    (recordSpan as TextSpan.Styled).setSpan(spannable, 4, 23)
    // into runs after setSpan, so the subtitle view receives text that already carries the link
    // style.
    recordBuilder.into((binding as CardBinding).subtitle)
  }

  override fun inflateBinding(): ViewBinding {
    val view = layoutInflater.inflate(R.layout.activity_about, null, false)
    // id always holds the ID being looked up, so when a lookup returns null the exception names
    // the first missing view. The lookup order is status bar, toolbar, about-us text, then
    // record-number text.
    var id = R.id.status_bar
    val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
    if (statusBar != null) {
      id = R.id.toolbar
      val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
      if (toolbar != null) {
        val titleBar = TitleBarBinding.bind(toolbar)
        id = R.id.tv_about_us
        val aboutUs = ViewBindings.findChildViewById<View>(view, R.id.tv_about_us) as TextView?
        if (aboutUs != null) {
          id = R.id.tv_record_no
          val recordNo = ViewBindings.findChildViewById<View>(view, R.id.tv_record_no) as TextView?
          if (recordNo != null) {
            return CardBinding(view as LinearLayout, statusBar, titleBar, aboutUs, recordNo)
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object {
    @JvmField
    val ON_BACK_CLICK = 0
  }
}
