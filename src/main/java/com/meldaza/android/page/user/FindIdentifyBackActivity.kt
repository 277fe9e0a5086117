/*
 * Shows the form for recovering an identity: name and ID inputs with their hints, the masked
 * stored phone number, a submit button and a back button. inflateBinding requires eleven children
 * in a fixed order and wraps them in a FormBinding. Because binding already has the FormBinding
 * type, no casts are needed. The AuthService sits in an explicit Lazy, so Java code can reach the
 * holder as a field while Kotlin reads it through presenter.
 */
package com.meldaza.android.page.user

import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import api.AuthService
import app.base.BaseBindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import app.common.AppContextHolder
import app.ui.binding.FormBinding
import app.ui.binding.TitleBarBinding
import app.ui.listeners.FindIdentifyBackClickListener
import app.support.KvStore
import ui.AppUtils

class FindIdentifyBackActivity: BaseBindingActivity<FormBinding>() {

  @JvmField
  val authServiceHolder: Lazy<AuthService> = lazy { AuthService() }

  /**
   * Delegates to authServiceHolder, so both names share one lazily created instance.
   */
  val presenter: AuthService by authServiceHolder

  override fun setupStatusBar() {
    ImmersionBar.with(this).statusBarView(binding.divider)
      .statusBarDarkFont(true).navigationBarColor(R.color.white).init()
  }

  override fun initView() {
    binding.titleBar.title.text = AppContextHolder.getString(R.string.find_id_back)
    // Uses the same key, "phone", as the account page, so both pages show the same stored number
    // once it is masked.
    binding.hint.text = AppUtils.maskPhoneNumber(KvStore.getString("phone"))
  }

  override fun initListener() {
    // The back button gets code 0 and the label gets code 1 on the same listener class.
    binding.titleBar.back.setOnClickListener(FindIdentifyBackClickListener(this, 0))
    binding.label.setOnClickListener(FindIdentifyBackClickListener(this, 1))
  }

  override fun inflateBinding(): FormBinding {
    val view = layoutInflater.inflate(R.layout.activity_find_identify_back, null, false)
    // The lookup order is submit button, ID input, name input, ID row, name row, phone row, status
    // bar, toolbar, ID hint, name hint, then phone text. id tracks the current lookup, so the
    // exception names the first view that is absent.
    var id = R.id.btn_submit
    val submitButton = ViewBindings.findChildViewById<View>(view, R.id.btn_submit) as TextView?
    if (submitButton != null) {
      id = R.id.et_id
      val idInput = ViewBindings.findChildViewById<View>(view, R.id.et_id) as EditText?
      if (idInput != null) {
        id = R.id.et_name
        val nameInput = ViewBindings.findChildViewById<View>(view, R.id.et_name) as EditText?
        if (nameInput != null) {
          id = R.id.rl_id
          val idLayout = ViewBindings.findChildViewById<View>(view, R.id.rl_id) as RelativeLayout?
          if (idLayout != null) {
            id = R.id.rl_name
            val nameLayout = ViewBindings.findChildViewById<View>(view, R.id.rl_name) as RelativeLayout?
            if (nameLayout != null) {
              id = R.id.rl_phone
              val phoneLayout = ViewBindings.findChildViewById<View>(view, R.id.rl_phone) as RelativeLayout?
              if (phoneLayout != null) {
                id = R.id.status_bar
                val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                if (statusBar != null) {
                  id = R.id.toolbar
                  val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                  if (toolbar != null) {
                    val titleBar = TitleBarBinding.bind(toolbar)
                    id = R.id.tv_id_hint
                    val idHint = ViewBindings.findChildViewById<View>(view, R.id.tv_id_hint) as TextView?
                    if (idHint != null) {
                      id = R.id.tv_name_hint
                      val nameHint = ViewBindings.findChildViewById<View>(view, R.id.tv_name_hint) as TextView?
                      if (nameHint != null) {
                        id = R.id.tv_phone
                        val phoneView = ViewBindings.findChildViewById<View>(view, R.id.tv_phone) as TextView?
                        if (phoneView != null) {
                          return FormBinding(view as LinearLayout, submitButton, idInput, nameInput, idLayout,
                            nameLayout, phoneLayout, statusBar, titleBar, idHint, nameHint, phoneView)
                        }
                      }
                    }
                  }
                }
              }
            }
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
