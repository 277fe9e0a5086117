/*
 * Holds the settings screen's views, which whoever calls the constructor must supply, since there
 * is no inflate or bind here. @JvmField makes each property a plain public field, so Java code
 * reads binding.btnLogout just as it does with the Java bindings. getRoot returns the LinearLayout
 * root.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Views of activity_settings. SettingsActivity builds it with named arguments, so the parameter
 * names are part of its form.
 */
class SettingsBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val btnLogout: TextView,
    @JvmField val flAboutUs: FrameLayout,
    @JvmField val flAccountManager: FrameLayout,
    @JvmField val flPersonalInfo: FrameLayout,
    @JvmField val flPlatformRules: FrameLayout,
    @JvmField val statusBar: View,
    @JvmField val toolbar: TitleBarBinding,
    @JvmField val tvAboutUs: TextView,
    @JvmField val tvAccountManager: TextView,
    @JvmField val tvPersonalInfo: TextView,
    @JvmField val tvPlatformRules: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
