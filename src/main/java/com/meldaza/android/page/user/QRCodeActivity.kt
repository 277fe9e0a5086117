/*
 * Shows a QR code screen built from activity_qr_code, with a masked name and phone read from
 * stored values and a pull-to-refresh layout. createBinding finds every required child view, and
 * the other hooks then work through that binding. initListener turns on refresh without load-more,
 * and initData starts a 30-second timer whose every tick posts a reset of that same refresh
 * layout. The timer is disposed when the activity reaches ON_DESTROY.
 */
package com.meldaza.android.page.user

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.base.BaseBindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.meldaza.android.R
import app.common.AppContextHolder
import databinding.QrCodeBinding
import app.ui.binding.TitleBarBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import navigation.BackClickListener
import app.mvp.ErrorHandlingObserver
import refresh.RefreshHelper
import app.api.mapper.UserRepository
import app.support.KvStore
import support.RefreshListener
import ui.AppUtils

class QRCodeActivity : BaseBindingActivity<QrCodeBinding>() {

    /**
     * UserRepository is created on the first access of viewModel and not before.
     */
    val viewModel by lazy {
        UserRepository()
    }

    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusBar)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun initView() {
        binding.titleBar.title.text = AppContextHolder.getString(R.string.user_qr_code)
        binding.titleBar.back.setOnClickListener(BackClickListener(this))
        // Name and phone are read from the values stored under "real_name" and "phone" and masked
        // by AppUtils before display; the masked phone is then put into the phone_with_bracket
        // format string.
        binding.name.text = AppUtils.maskName(KvStore.getString("real_name"))
        binding.phone.text = AppContextHolder.getFormattedString(
            R.string.phone_with_bracket,
            AppUtils.maskPhoneNumber(KvStore.getString("phone"))
        )
    }

    override fun initListener() {
        // Pull-to-refresh is on and load-more is off, so only the pull gesture reaches
        // RefreshListener.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
    }

    /**
     * Observable.interval keeps emitting until disposed, so the AutoDispose binding to ON_DESTROY
     * is what stops the timer once the activity is destroyed.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Ticks at once and then every 30 seconds, delivered on the main thread
        Observable.interval(0, 30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object : ErrorHandlingObserver<Long>(this@QRCodeActivity) {
                // t is the tick count (0, 1, 2, …) and is not used. Ticks at 0, 30 and 60 seconds
                // give three posted resets of refreshLayout.
                override fun onData(t: Long) {
                    RefreshHelper.postResetRefreshLayout(binding.refreshLayout)
                }

            })
    }

    override fun createBinding(): QrCodeBinding {
        val view = layoutInflater.inflate(R.layout.activity_qr_code, null, false)
        // Holds the id being looked up so a missing child view can be reported
        var id = R.id.iv_bar_code
        // The lookups are nested in a fixed order, with id moved ahead of each one, so the first
        // null ends the chain with id on that view. For example, a missing tv_number is reported
        // even if tv_phone is missing too.
        val ivBarCode = ViewBindings.findChildViewById<View>(view, R.id.iv_bar_code) as ImageView?
        if (ivBarCode != null) {
            id = R.id.iv_qr_code
            val ivQrCode = ViewBindings.findChildViewById<View>(view, R.id.iv_qr_code) as ImageView?
            if (ivQrCode != null) {
                id = R.id.iv_top_background
                val ivTopBackground = ViewBindings.findChildViewById<View>(view, R.id.iv_top_background) as ImageView?
                if (ivTopBackground != null) {
                    id = R.id.refresh_layout
                    val refreshLayout = ViewBindings.findChildViewById<View>(view, R.id.refresh_layout) as SmartRefreshLayout?
                    if (refreshLayout != null) {
                        id = R.id.status_bar
                        val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                        if (statusBar != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                            if (toolbar != null) {
                                // id stays at toolbar for this step, so an error raised inside
                                // fromView does not go through the missing-view message.
                                val titleBar = TitleBarBinding.fromView(toolbar)
                                id = R.id.tv_name
                                val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView?
                                if (tvName != null) {
                                    id = R.id.tv_number
                                    val tvNumber = ViewBindings.findChildViewById<View>(view, R.id.tv_number) as TextView?
                                    if (tvNumber != null) {
                                        id = R.id.tv_phone
                                        val tvPhone = ViewBindings.findChildViewById<View>(view, R.id.tv_phone) as TextView?
                                        if (tvPhone != null) {
                                            // The root must be a FrameLayout, or this cast throws
                                            // ClassCastException.
                                            return QrCodeBinding(
                                                view as FrameLayout, ivBarCode, ivQrCode, ivTopBackground,
                                                refreshLayout, statusBar, titleBar, tvName, tvNumber, tvPhone
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returns null; getResourceName gives the full resource name
        // of that id for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
