/*
 * Shows the settings screen. It inflates the layout into a binding, styles the status and
 * navigation bars, titles the toolbar, and hides the account, logout and personal-info rows unless
 * the stored login flag is true. Each clickable view then gets its own SettingsClickListener, and
 * only the integer passed with the activity tells these listeners apart.
 */
package com.meldaza.android.page.user

import android.view.View
import android.widget.LinearLayout
import app.base.BaseBindingActivity
import app.common.getString
import app.support.KvStore
import app.ui.binding.SettingsBinding
import app.ui.binding.TitleBarBinding
import app.ui.listeners.SettingsClickListener
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R

class SettingsActivity: BaseBindingActivity<SettingsBinding>() {
    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding<SettingsBinding>().statusBar)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    /**
     * The login flag is read only when this runs. Signing in or out while the screen exists leaves
     * the three rows as they were until initView runs again. The platform-rules and about-us rows
     * are not touched, so they keep the visibility the layout gives them.
     */
    override fun initView() {
        binding<SettingsBinding>().toolbar.title.text = R.string.settings.getString()
        // The back button takes code 0 and the rows take codes 1 to 5 in initListener. One
        // listener class serves every view, so the code is the only thing that distinguishes a
        // click.
        binding<SettingsBinding>().toolbar.back.setOnClickListener(SettingsClickListener(this,0))
        binding<SettingsBinding>().flAccountManager.visibility = if (KvStore.instance.getBoolean("login"))View.VISIBLE else View.GONE
        binding<SettingsBinding>().btnLogout.visibility = if (KvStore.instance.getBoolean("login"))View.VISIBLE else View.GONE
        binding<SettingsBinding>().flPersonalInfo.visibility = if (KvStore.instance.getBoolean("login"))View.VISIBLE else View.GONE
    }

    override fun initListener() {
        binding<SettingsBinding>().flAccountManager.setOnClickListener(SettingsClickListener(this,1))
        binding<SettingsBinding>().btnLogout.setOnClickListener(SettingsClickListener(this,2))
        binding<SettingsBinding>().flPersonalInfo.setOnClickListener ( SettingsClickListener(this,3))
        binding<SettingsBinding>().flPlatformRules.setOnClickListener ( SettingsClickListener(this,4))
        binding<SettingsBinding>().flAboutUs.setOnClickListener ( SettingsClickListener(this,5))
    }

    override fun inflateBinding(): SettingsBinding {
        // The layout is inflated without a parent, so its root is not measured against any
        // container. The root is then cast to LinearLayout, which throws ClassCastException if the
        // layout's root element changes type.
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> findRequiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        return SettingsBinding(
            view as LinearLayout,
            btnLogout = findRequiredView(R.id.btn_logout),
            flAboutUs = findRequiredView(R.id.fl_about_us),
            flAccountManager = findRequiredView(R.id.fl_account_manager),
            flPersonalInfo = findRequiredView(R.id.fl_personal_info),
            flPlatformRules = findRequiredView(R.id.fl_platform_rules),
            statusBar = findRequiredView(R.id.status_bar),
            toolbar = TitleBarBinding.bindWithMode(findRequiredView(R.id.toolbar)),
            tvAboutUs = findRequiredView(R.id.tv_about_us),
            tvAccountManager = findRequiredView(R.id.tv_account_manager),
            tvPersonalInfo = findRequiredView(R.id.tv_personal_info),
            tvPlatformRules = findRequiredView(R.id.tv_platform_rules),
        )
    }

}
