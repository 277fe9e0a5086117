/*
 * Shows a customer profile screen built from the activity_personal layout and filled from one
 * network lookup keyed by the value stored under "user_id". createBinding finds every required
 * child view and builds the binding, which setupStatusBar, initView, initListener and initData all
 * read through binding. initListener leaves the header disabled, and the lookup result in onData
 * decides whether to enable it. The request is tied to the activity lifecycle and is disposed at
 * ON_DESTROY.
 */
package com.meldaza.android.page.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.Lifecycle
import app.api.ApiProxyFactory
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.base.BaseBindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.meldaza.android.R
import app.common.AppContextHolder
import common.applySchedulers
import common.mapToDataRes
import app.ui.binding.ProfileBinding
import app.ui.binding.TitleBarBinding
import app.ui.listeners.PersonalClickListener
import app.model.Customer
import app.mvp.ErrorHandlingObserver
import app.api.mapper.UserRepository
import service.AddressService
import app.support.KvStore

class PersonalActivity : BaseBindingActivity<ProfileBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Uses a plain explicit Intent with no extras, so the screen takes nothing from its
            // caller; what it shows comes from stored values and the network.
            context.startActivity(Intent(context, PersonalActivity::class.java))
        }
    }

    override fun setupStatusBar() {
        // The binding's divider view serves as the status bar view, with dark status bar text and
        // a white navigation bar; init applies these settings.
        ImmersionBar.with(this)
            .statusBarView(binding.divider)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun initView() {
        binding.titleBar.title.text = AppContextHolder.getString(R.string.personal_info)
    }

    override fun initListener() {
        // Both handlers use the same listener class, and only the integer argument, 0 or 1, tells
        // them apart.
        binding.titleBar.back.setOnClickListener(PersonalClickListener(this, 0))
        // The header starts disabled, so it ignores clicks until onData sets its enabled state
        // from the loaded address.
        binding.header.isEnabled = false
        binding.header.setOnClickListener(PersonalClickListener(this, 1))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Fetches with the stored user id, turns the response into a Customer, passes it through
        // UserRepository.UserLookupMapper and applies the shared schedulers. Disposing at
        // ON_DESTROY keeps onData from touching the binding after the activity is destroyed.
        ApiProxyFactory.create(service = AddressService::class.java)
            .getAddress(KvStore.getString("user_id"))
            .mapToDataRes(Customer::class.java)
            .map(UserRepository.UserLookupMapper)
            .applySchedulers()
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object : ErrorHandlingObserver<Customer>(null) {
                override fun onData(user: Customer) {
                    with(binding) {
                        // A null name or phone is shown as an empty string, while registerDate and
                        // customerAddress are assigned as they arrive.
                        title.text = user.name ?: ""
                        subtitle.text = user.phone ?: ""
                        detail.text = user.registerDate
                    }
                    // The address row stays clickable only while no address is set
                    val isEnabled = TextUtils.isEmpty(user.customerAddress)
                    binding.name.text = user.customerAddress
                    binding.header.isEnabled = isEnabled
                }
            })
    }

    override fun createBinding(): ProfileBinding {
        // Inflates with no parent and attachToRoot false, so the root view is returned unattached.
        val view = layoutInflater.inflate(R.layout.activity_personal, null, false)
        // Holds the id being looked up so a missing child view can be reported
        var id = R.id.iv_avatar
        // Each lookup runs only after all earlier ones found their view, and id is moved ahead of
        // each one. The first null therefore leaves id on that view; for example, if rl_phone is
        // absent, the lookups stop there and the message names rl_phone even when later views are
        // also missing.
        val ivAvatar = ViewBindings.findChildViewById<View>(view, R.id.iv_avatar) as RoundedImageView?
        if (ivAvatar != null) {
            id = R.id.rl_address
            val rlAddress = ViewBindings.findChildViewById<View>(view, R.id.rl_address) as RelativeLayout?
            if (rlAddress != null) {
                id = R.id.rl_avatar
                val rlAvatar = ViewBindings.findChildViewById<View>(view, R.id.rl_avatar) as RelativeLayout?
                if (rlAvatar != null) {
                    id = R.id.rl_name
                    val rlName = ViewBindings.findChildViewById<View>(view, R.id.rl_name) as RelativeLayout?
                    if (rlName != null) {
                        id = R.id.rl_phone
                        val rlPhone = ViewBindings.findChildViewById<View>(view, R.id.rl_phone) as RelativeLayout?
                        if (rlPhone != null) {
                            id = R.id.rl_register_time
                            val rlRegisterTime = ViewBindings.findChildViewById<View>(view, R.id.rl_register_time) as RelativeLayout?
                            if (rlRegisterTime != null) {
                                id = R.id.status_bar
                                val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                                if (statusBar != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        // id is not changed for this step, so an error raised
                                        // inside bind does not go through the missing-view
                                        // message.
                                        val titleBar = TitleBarBinding.bind(toolbar)
                                        id = R.id.tv_address
                                        val tvAddress = ViewBindings.findChildViewById<View>(view, R.id.tv_address) as TextView?
                                        if (tvAddress != null) {
                                            id = R.id.tv_address_hint
                                            val tvAddressHint = ViewBindings.findChildViewById<View>(view, R.id.tv_address_hint) as TextView?
                                            if (tvAddressHint != null) {
                                                id = R.id.tv_name
                                                val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView?
                                                if (tvName != null) {
                                                    id = R.id.tv_phone
                                                    val tvPhone = ViewBindings.findChildViewById<View>(view, R.id.tv_phone) as TextView?
                                                    if (tvPhone != null) {
                                                        id = R.id.tv_register_time
                                                        val tvRegisterTime =
                                                            ViewBindings.findChildViewById<View>(view, R.id.tv_register_time) as TextView?
                                                        if (tvRegisterTime != null) {
                                                            // The root must be a LinearLayout, or this cast
                                                            // throws ClassCastException.
                                                            return ProfileBinding(
                                                                view as LinearLayout, ivAvatar, rlAddress, rlAvatar,
                                                                rlName, rlPhone, rlRegisterTime, statusBar, titleBar,
                                                                tvAddress, tvAddressHint, tvName, tvPhone,
                                                                tvRegisterTime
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
