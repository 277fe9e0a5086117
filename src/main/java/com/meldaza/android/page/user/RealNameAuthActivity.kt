/*
 * Shows a real-name form built from activity_real_name_auth, with name, id, address and phone
 * rows, their hint texts and a submit view. createBinding checks that each of these views exists
 * before building the binding, which the other hooks then use. initData writes the masked stored
 * phone into the submit view's text, and initListener attaches RealNameClickListener to the back
 * button and the label. Every call to finish reports RESULT_OK to the caller.
 */
package com.meldaza.android.page.user

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import app.common.AppContextHolder
import app.ui.binding.RegisterFormBinding
import app.ui.binding.TitleBarBinding
import app.ui.listeners.RealNameClickListener
import app.api.mapper.AuthServiceHolder
import app.support.KvStore
import ui.AppUtils

class RealNameAuthActivity : BaseBindingActivity<RegisterFormBinding>() {

    /**
     * AuthServiceHolder is created on the first access of viewModel and not before.
     */
    val viewModel by lazy {
        AuthServiceHolder()
    }

    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.divider)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun initView() {
        binding.titleBar.title.text = AppContextHolder.getString(R.string.real_name_auth)
    }

    override fun finish() {
        // setResult must come before super.finish, because the result is delivered when the
        // activity finishes. Every finish therefore returns RESULT_OK with no data Intent.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun initListener() {
        // Both handlers use the same listener class, and only the second argument, 0 or 1, tells
        // them apart.
        binding.titleBar.back.setOnClickListener(RealNameClickListener(this, 0))
        binding.label.setOnClickListener(RealNameClickListener(this, 1))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Reads the value stored under "phone", masks it with AppUtils.maskPhoneNumber and sets
        // the result as the text of binding.submit.
        binding.submit.text = AppUtils.maskPhoneNumber(KvStore.getString("phone"))
    }

    override fun createBinding(): RegisterFormBinding {
        val view = layoutInflater.inflate(R.layout.activity_real_name_auth, null, false)
        // Holds the id being looked up so a missing child view can be reported
        var id = R.id.btn_submit
        // Each lookup is nested inside the previous null check, and id is moved ahead of it, so
        // the exception names the first missing view in the order btn_submit to tv_phone. For
        // example, if et_name is absent, no rl_ or tv_ view is looked up and the message names
        // et_name.
        val btnSubmit = ViewBindings.findChildViewById<View>(view, R.id.btn_submit) as TextView?
        if (btnSubmit != null) {
            id = R.id.et_address
            // A view that exists but is not an EditText fails this cast with ClassCastException
            // instead of giving the missing-view message.
            val etAddress = ViewBindings.findChildViewById<View>(view, R.id.et_address) as EditText?
            if (etAddress != null) {
                id = R.id.et_identify_id
                val etIdentifyId = ViewBindings.findChildViewById<View>(view, R.id.et_identify_id) as EditText?
                if (etIdentifyId != null) {
                    id = R.id.et_name
                    val etName = ViewBindings.findChildViewById<View>(view, R.id.et_name) as EditText?
                    if (etName != null) {
                        id = R.id.rl_address
                        val rlAddress = ViewBindings.findChildViewById<View>(view, R.id.rl_address) as RelativeLayout?
                        if (rlAddress != null) {
                            id = R.id.rl_id
                            val rlId = ViewBindings.findChildViewById<View>(view, R.id.rl_id) as RelativeLayout?
                            if (rlId != null) {
                                id = R.id.rl_name
                                val rlName = ViewBindings.findChildViewById<View>(view, R.id.rl_name) as RelativeLayout?
                                if (rlName != null) {
                                    id = R.id.rl_phone
                                    val rlPhone = ViewBindings.findChildViewById<View>(view, R.id.rl_phone) as RelativeLayout?
                                    if (rlPhone != null) {
                                        id = R.id.status_bar
                                        val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                                        if (statusBar != null) {
                                            id = R.id.toolbar
                                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                            if (toolbar != null) {
                                                // id is not changed for this step, so an error
                                                // raised inside bind does not go through the
                                                // missing-view message.
                                                val titleBar = TitleBarBinding.bind(toolbar)
                                                id = R.id.tv_address_hint
                                                val tvAddressHint = ViewBindings.findChildViewById<View>(view, R.id.tv_address_hint) as TextView?
                                                if (tvAddressHint != null) {
                                                    id = R.id.tv_id_hint
                                                    val tvIdHint = ViewBindings.findChildViewById<View>(view, R.id.tv_id_hint) as TextView?
                                                    if (tvIdHint != null) {
                                                        id = R.id.tv_name_hint
                                                        val tvNameHint = ViewBindings.findChildViewById<View>(view, R.id.tv_name_hint) as TextView?
                                                        if (tvNameHint != null) {
                                                            id = R.id.tv_phone
                                                            val tvPhone = ViewBindings.findChildViewById<View>(view, R.id.tv_phone) as TextView?
                                                            if (tvPhone != null) {
                                                                // The root must be a LinearLayout, or this cast
                                                                // throws ClassCastException.
                                                                return RegisterFormBinding(
                                                                    view as LinearLayout, btnSubmit, etAddress,
                                                                    etIdentifyId, etName, rlAddress, rlId, rlName,
                                                                    rlPhone, statusBar, titleBar, tvAddressHint,
                                                                    tvIdHint, tvNameHint, tvPhone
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
        }
        // Reached only after a lookup returns null; getResourceName turns that id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
