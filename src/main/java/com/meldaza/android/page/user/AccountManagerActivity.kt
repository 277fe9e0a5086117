/*
 * Shows the account management page: a title, the stored phone number in masked form, two tappable
 * rows and a back button. inflateBinding checks six required children and wraps them in a
 * DialogBinding, which the other methods reach by casting binding. Each click target gets its own
 * AccountManagerClickListener with code 0, 1 or 2. The AuthService presenter is created only the
 * first time it is read.
 */
package com.meldaza.android.page.user

import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import api.AuthService
import app.base.BaseBindingActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import app.common.AppContextHolder
import app.ui.binding.DialogBinding
import app.ui.binding.TitleBarBinding
import app.ui.listeners.AccountManagerClickListener
import app.support.KvStore
import ui.AppUtils

class AccountManagerActivity: BaseBindingActivity<ViewBinding>() {

  val presenter: AuthService by lazy { AuthService() }

  override fun setupStatusBar() {
    ImmersionBar.with(this).statusBarView((binding as DialogBinding).divider)
      .statusBarDarkFont(true).navigationBarColor(R.color.white).init()
  }

  override fun initView() {
    (binding as DialogBinding).titleBar.title.text = AppContextHolder.getString(R.string.account_manager)
    (binding as DialogBinding).message.text = AppUtils.maskPhoneNumber(KvStore.getString("phone"))
  }

  override fun initListener() {
    (binding as DialogBinding).rightPanel.setOnClickListener(AccountManagerClickListener(this, 0))
    (binding as DialogBinding).leftPanel.setOnClickListener(AccountManagerClickListener(this, 1))
    (binding as DialogBinding).titleBar.back.setOnClickListener(AccountManagerClickListener(this, 2))
  }

  override fun inflateBinding(): ViewBinding {
    val view = layoutInflater.inflate(R.layout.activity_account_manager, null, false)
    // Lookups run in this order: cancellation row, find-identity row, phone row, status bar,
    // toolbar, phone text. id is updated before each one, so the thrown message names the first
    // view that is missing.
    var id = R.id.rl_account_cancellation
    val accountCancellation = ViewBindings.findChildViewById<View>(view, R.id.rl_account_cancellation) as RelativeLayout?
    if (accountCancellation != null) {
      id = R.id.rl_find_identify_back
      val findIdentifyBack = ViewBindings.findChildViewById<View>(view, R.id.rl_find_identify_back) as RelativeLayout?
      if (findIdentifyBack != null) {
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
              id = R.id.tv_phone
              val phoneView = ViewBindings.findChildViewById<View>(view, R.id.tv_phone) as TextView?
              if (phoneView != null) {
                return DialogBinding(view as LinearLayout, accountCancellation, findIdentifyBack, phoneLayout,
                  statusBar, titleBar, phoneView)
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
    val ON_ACCOUNT_CANCELLATION_CLICK = 0
  }
}
