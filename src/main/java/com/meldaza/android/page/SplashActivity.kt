/*
 * Launch screen that takes one of two paths depending on the stored "privacy" flag. When the flag
 * is true, the skip text is shown and a three-second SkipTimer starts. Otherwise the skip text is
 * hidden and a consent dialog opens; its message has two clickable agreement names put in place of
 * "{$}" placeholders, and agree and refuse go to AgreeListener and RefuseListener.
 * SplashClickListener gets 0, 1 or 2 for the service link, the privacy link and the skip text. The
 * timer is kept in skipTimer so onDestroy can cancel it.
 */
package com.meldaza.android.page

import android.os.CountDownTimer
import android.text.Spannable
import android.view.View
import app.base.BaseBindingActivity
import app.common.AppContextHolder
import app.splash.AgreeListener
import app.splash.RefuseListener
import app.splash.SkipTimer
import app.splash.SplashClickListener
import app.support.KvStore
import app.ui.dialog.AlertDialog
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import com.meldaza.android.databinding.ActivitySplashBinding
import text.span.MutableSpanBuilder
import text.span.SpanAction
import text.span.SpanConfig
import text.span.SpanUtils

/** 用于展示APP启动的首页 */
class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {
    override fun inflateBinding() =
        ActivitySplashBinding.inflate(layoutInflater)

    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(getBinding<ActivitySplashBinding>().statusBar)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color._1a000000)
            .init()
    }

    override fun initView() {
        // A splash opened on top of an existing task is not its root, so it closes at once and
        // return skips all the setup below.
        if (!isTaskRoot) {
            finish()
            return
        }

        if (KvStore.instance
                .getBoolean("privacy")
        ) {
            getBinding<ActivitySplashBinding>().tvSkip.visibility = View.VISIBLE
            // 1000 * 3L gives 3000 ms.
            val timer = SkipTimer(this, 1000 * 3L)
            skipTimer = timer
            timer.start()
        } else {

            getBinding<ActivitySplashBinding>().tvSkip.visibility = View.GONE
            val privacyText = getString(R.string.start_privacy_hint)
            val spanBuilder = MutableSpanBuilder(privacyText)

            val serviceStyle = SpanConfig.Clickable()
            serviceStyle.color = AppContextHolder.AppColor(R.color.primary)
            // Code 0 marks the service link, 1 the privacy link and 2 the skip text.
            serviceStyle.onClick = SplashClickListener(this, 0)
            val serviceSpan = spanBuilder.createSpan(serviceStyle)
            // 将占位符替换为可点击的协议名称
            val serviceIndex = spanBuilder.text.indexOf("{$}", spanBuilder.searchStart)
            // If there is no placeholder, the text stays unchanged and this link gets no span.
            if (serviceIndex != -1) {
                // The next search resumes from here. The inserted name has no "{$}", so that
                // search finds the second placeholder.
                spanBuilder.searchStart = serviceIndex
                // This swaps the 3-character placeholder for the name. For example, a placeholder
                // at 12 covers 12 to 14, and the name then fills 12 to 21.
                spanBuilder.text = spanBuilder.text.replace(serviceIndex, serviceIndex + 3, "《示例商城服务协议》")
                // 10 equals the character count of the inserted name.
                spanBuilder.spans.add(SpanAction.Range(serviceSpan, serviceIndex, 10))
            }

            val privacyStyle = SpanConfig.Clickable()
            privacyStyle.color = AppContextHolder.AppColor(R.color.primary)
            privacyStyle.onClick = SplashClickListener(this, 1)
            val privacySpan = spanBuilder.createSpan(privacyStyle)
            val privacyIndex = spanBuilder.text.indexOf("{$}", spanBuilder.searchStart)
            if (privacyIndex != -1) {
                spanBuilder.searchStart = privacyIndex
                spanBuilder.text = spanBuilder.text.replace(privacyIndex, privacyIndex + 3, "《示例商城隐私协议》")
                spanBuilder.spans.add(SpanAction.Range(privacySpan, privacyIndex, 10))
            }

            // This joins the final text with the collected ranges into a Spannable.
            val dealText: Spannable = SpanUtils.build(spanBuilder.text, spanBuilder.spans)

            val builder = AlertDialog.AlertDialogBuilder(this)
            builder.setTitle(getString(R.string.deal_user))
            val params = builder.params
            params.message = dealText
            // With both flags false, a back press or an outside tap does not dismiss the dialog,
            // so it closes only through its buttons.
            params.cancelable = false
            params.canceledOnTouchOutside = false
            params.titleVisible = false
            builder.setPositiveButton(AppContextHolder.AppString(R.string.agree), AgreeListener(this))
            val refuseText = AppContextHolder.AppString(R.string.refuse)
            val refuseListener = RefuseListener(this)
            builder.setNegativeText(refuseText)
            builder.params.negativeListener = refuseListener
            builder.create()
                .show()


        }

    }

    override fun initListener() {
        // This is registered on both paths, but on the consent path tvSkip is GONE and cannot be
        // tapped.
        getBinding<ActivitySplashBinding>().tvSkip.setOnClickListener(SplashClickListener(this, 2))
    }


    /**
     * Stays null on the consent path, where no timer starts.
     */
    var skipTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown so it does not fire after the activity is destroyed.
        skipTimer?.cancel()
    }

}
