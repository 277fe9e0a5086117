/*
 * Shows the logged-in user's masked name and phone, and marks whether real-name verification is
 * done, reloading them from the repository on pull-to-refresh. inflateBinding builds the binding
 * by hand. initData then reads the stored login flag to decide between fetching the user and
 * showing the logged-out labels. initListener adds three refresh triggers, all disposed at
 * ON_DESTROY: a shared tag subject, a UI refresh event and a real-name event. It also adds indexed
 * click handlers. isRealNameAuthed is written by each successful fetch and read by
 * RealNameAuthClick to choose between a dialog and the verification screen.
 */
package app.ui.listeners2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.api.mapper.UserRepository
import app.base.BaseBindingFragment
import app.common.applySchedulers
import app.core.maskName
import app.core.maskPhoneNumber
import app.event.RealNameEvent
import app.event.RefreshUiEvent
import app.ext.startRefresh
import app.ext.stopRefresh
import app.log.Logger
import app.model.Customer
import app.mvp.EmptyObserver
import app.mvp.ErrorHandlingObserver
import app.support.AppEventBus
import app.support.KvStore
import app.tabs.TagSubject
import app.tabs.UserTagMatcher
import app.ui.binding.UserFragmentBinding
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.meldaza.android.R
import net.orandja.shadowlayout.ShadowLayout

class UserFragment : BaseBindingFragment<UserFragmentBinding>() {

  /**
   * Scoped to the host activity, so this fragment shares one TagSubject with anything else asking
   * that activity's provider. It is lazy because requireActivity needs the fragment attached.
   */
  private val userViewModel by lazy {
    ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
      .get(TagSubject::class.java)
  }

  /**
   * Stays false until a fetch succeeds. showLoggedOutState does not reset it, so it keeps the last
   * fetched value after logout.
   */
  var isRealNameAuthed = false      ///是否已经实名了

  private val repository by lazy { UserRepository() }

  override fun inflateBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): UserFragmentBinding {
    val view = inflater.inflate(R.layout.fragment_user, container, false)
    // The ID of the view being looked up, reported if it is missing
    var id = R.id.fl_settings
    // Each lookup sets id before searching, so when a view is missing, return@run leaves the block
    // with id naming that view. For example, a missing tv_phone reports tv_phone, not tv_name.
    run {
      val flSettings = ViewBindings.findChildViewById<View>(view, R.id.fl_settings) as FrameLayout? ?: return@run
      id = R.id.iv_avatar
      val ivAvatar = ViewBindings.findChildViewById<View>(view, R.id.iv_avatar) as RoundedImageView? ?: return@run
      id = R.id.iv_top_background
      val ivTopBackground = ViewBindings.findChildViewById<View>(view, R.id.iv_top_background) as ImageView? ?: return@run
      id = R.id.ll_call
      val llCall = ViewBindings.findChildViewById<View>(view, R.id.ll_call) as LinearLayout? ?: return@run
      id = R.id.ll_my_trade
      val llMyTrade = ViewBindings.findChildViewById<View>(view, R.id.ll_my_trade) as LinearLayout? ?: return@run
      id = R.id.ll_privacy
      val llPrivacy = ViewBindings.findChildViewById<View>(view, R.id.ll_privacy) as LinearLayout? ?: return@run
      id = R.id.ll_qr_code
      val llQrCode = ViewBindings.findChildViewById<View>(view, R.id.ll_qr_code) as LinearLayout? ?: return@run
      id = R.id.ll_real_name_auth
      val llRealNameAuth = ViewBindings.findChildViewById<View>(view, R.id.ll_real_name_auth) as LinearLayout? ?: return@run
      id = R.id.ll_rules
      val llRules = ViewBindings.findChildViewById<View>(view, R.id.ll_rules) as LinearLayout? ?: return@run
      id = R.id.refresh_layout
      val refreshLayout = ViewBindings.findChildViewById<View>(view, R.id.refresh_layout) as SmartRefreshLayout? ?: return@run
      id = R.id.shadow_layout
      val shadowLayout = ViewBindings.findChildViewById<View>(view, R.id.shadow_layout) as ShadowLayout? ?: return@run
      id = R.id.status_bar
      val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar) as View? ?: return@run
      id = R.id.tv_name
      val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView? ?: return@run
      id = R.id.tv_phone
      val tvPhone = ViewBindings.findChildViewById<View>(view, R.id.tv_phone) as TextView? ?: return@run
      id = R.id.tv_real_name_auth
      val tvRealNameAuth = ViewBindings.findChildViewById<View>(view, R.id.tv_real_name_auth) as TextView? ?: return@run
      // Reached only when all fifteen child views are found. The root itself must be a
      // FrameLayout, or this cast throws.
      return UserFragmentBinding(
        view as FrameLayout, flSettings, ivAvatar,
        ivTopBackground, llCall, llMyTrade, llPrivacy, llQrCode,
        llRealNameAuth, llRules, refreshLayout, shadowLayout, statusBar,
        tvName, tvPhone, tvRealNameAuth
      )
    }
    // Only reached after an early exit from the block above. getResourceName turns the recorded id
    // into a readable name for the exception message.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun initView() {

  }

  override fun initData(savedInstanceState: Bundle?) {
    // Pull-to-refresh is enabled only while the stored login flag is true.
    binding.refreshLayout.setEnableRefresh(KvStore.getBoolean("login"))
    if (KvStore.getBoolean("login")) {
      // Posted to the refresh layout, so the first fetch runs on the UI thread after this setup
      // pass finishes.
      binding.refreshLayout.post { refreshUserInfo() }
    } else {
      showLoggedOutState()
    }
  }

  override fun initImmersionBar() {
    super.initImmersionBar()
    ImmersionBar.with(this).statusBarDarkFont(false)
      .navigationBarColor(R.color.white)
      .statusBarView(binding.statusBar).init()
  }

  override fun initListener() {
    // Emissions that pass UserTagMatcher start a refresh on the layout. The subscription lives
    // until ON_DESTROY, not until the view is torn down.
    userViewModel.subject
      .filter(UserTagMatcher)
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
      .subscribe {
        binding.refreshLayout.startRefresh()
      }

    // Each RefreshUiEvent re-reads the login flag and repeats initData's choice: fetch when logged
    // in; otherwise disable pull-to-refresh and show the logged-out labels.
    AppEventBus.toObservable(RefreshUiEvent::class.java)
      .applySchedulers()
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
      .subscribe(object : EmptyObserver<RefreshUiEvent>() {
        override fun onNext(t: RefreshUiEvent) {
          Logger.log("刷新 UI")
          binding.refreshLayout.apply {
            setEnableRefresh(KvStore.getBoolean("login"))
            if (KvStore.getBoolean("login")) {
              refreshUserInfo()
            } else {
              showLoggedOutState()
            }
          }
        }
      })

    // A RealNameEvent starts a refresh, so the verification label can pick up the new status.
    AppEventBus.toObservable(RealNameEvent::class.java)
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
      .subscribe {
        binding.refreshLayout.startRefresh()
      }

    // Pulling down fetches the user again. refreshUserInfo stops the refresh indicator on both
    // success and error.
    binding.refreshLayout.setOnRefreshListener { refreshUserInfo() }
    // Each entry passes this fragment and a distinct index, from 0 to 7, to SettingsClickListener.
    binding.flSettings.setOnClickListener(SettingsClickListener(this, 0))
    binding.ivAvatar.setOnClickListener(SettingsClickListener(this, 1))
    binding.llMyTrade.setOnClickListener(SettingsClickListener(this, 2))
    binding.llQrCode.setOnClickListener(SettingsClickListener(this, 3))
    binding.llCall.setOnClickListener(SettingsClickListener(this, 4))
    binding.llRules.setOnClickListener(SettingsClickListener(this, 5))
    binding.llPrivacy.setOnClickListener(SettingsClickListener(this, 6))
    binding.llRealNameAuth.setOnClickListener(SettingsClickListener(this, 7))
  }


  private fun refreshUserInfo() {
    repository.fetchUser()
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
      .subscribe(object : ErrorHandlingObserver<Customer>(null) {
        override fun onData(t: Customer) {
          binding.apply {
            // A null name or phone makes the safe call yield null, which a TextView shows as empty
            // text.
            tvName.text = t.name?.maskName()
            tvPhone.text = t.phone?.maskPhoneNumber()
            // Status "1" or "2" counts as verified. Any other value, including null, counts as not
            // verified.
            isRealNameAuthed = t.customerStatus == "2" || t.customerStatus == "1"
            // The label is visible only when verified. For example, status "2" makes
            // isRealNameAuthed true, the negation false, and the result VISIBLE.
            tvRealNameAuth.visibility = (!isRealNameAuthed).let { if (it) View.GONE else View.VISIBLE }
            refreshLayout.stopRefresh()
          }
        }

        override fun onError(e: Throwable) {
          // The base observer handles the error first. Stopping the refresh here keeps the
          // indicator from running after a failed fetch.
          super.onError(e)
          binding.refreshLayout.stopRefresh()
        }
      })
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the real-name request code is handled, and only with RESULT_OK. A cancel or any other
    // code leaves the screen unchanged.
    when (requestCode) {
      REQUEST_CODE_TO_REAL_NAME_AUTH -> {
        if (resultCode == Activity.RESULT_OK) {
          ///实名认证成功
          binding.refreshLayout.startRefresh()
        }
      }
    }
  }


  private fun showLoggedOutState() {
    binding.apply {
      tvName.text = getString(R.string.login_first)
      // The phone label is cleared and the verification label hidden, so no stale user data stays
      // visible while logged out.
      tvPhone.text = ""
      tvRealNameAuth.visibility = View.GONE
    }
  }

  companion object {
    /**
     * Passed by RealNameAuthClick when it starts the verification screen, and matched in
     * onActivityResult.
     */
    const val REQUEST_CODE_TO_REAL_NAME_AUTH = 0x01
  }

}
