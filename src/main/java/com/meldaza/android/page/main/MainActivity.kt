/*
 * Hosts the home, products and user tabs, keyed by the tags "HomeFragment", "ProductsFragment" and
 * "UserFragment", and switches between them through a FragmentSwitcher. initData fills the
 * switcher with the fragments the FragmentManager still holds under those tags, or new ones. It
 * then either restores the tab saved under "last_main_tab" or selects home. Each tab view passes
 * its touches to a gesture detector with two callbacks: one calls selectTab, the other publishes
 * the tag through the TagSubject view model. onSaveInstanceState writes the current tag back so a
 * recreated activity reopens that tab.
 */
package com.meldaza.android.page.main

import android.view.View
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingActivity
import com.meldaza.android.R
import config.AppConfig
import app.ui.binding.ActivityMainBinding
import app.log.Logger
import net.orandja.shadowlayout.ShadowLayout
import app.ui.listeners2.FragmentSwitcher
import app.ui.listeners2.GestureListener
import app.ui.listeners2.HomeFragment
import app.ui.listeners2.ProductListFragment
import app.ui.listeners2.TouchForwarder
import app.ui.listeners2.UserFragment
import app.support.KvStore
import app.support.OptionWrapper
import app.support.RequestState
import app.support.UpdateChecker
import app.tabs.TagSubject

class MainActivity : BaseBindingActivity<ActivityMainBinding>() {

    /**
     * Assigned only in initData; onSaveInstanceState and selectTab with lazy false read it, so
     * calling them earlier throws because it is lateinit.
     */
    private lateinit var tabs: FragmentSwitcher

    /**
     * Built on first use with the no-argument factory; the provider scopes it to this activity's
     * store, so recreation gets the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TagSubject::class.java)
    }

    /**
     * Each tab view is selected only when the tag equals its own string, so at most one is
     * highlighted and an unknown tag clears all three. With lazy true no fragment is shown, only
     * the highlight changes.
     */
    fun selectTab(tag: String, lazy: Boolean = false) {
            binding.tabMeldaza.isSelected = (tag == "ProductsFragment")
            binding.tabHome.isSelected = (tag == "HomeFragment")
            binding.tabUser.isSelected = (tag == "UserFragment")
        if (!lazy) {
            tabs.showFragment(supportFragmentManager, tag)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {

        // Each tab gets its own detector and forwarder; the first lambda switches tabs and the
        // second publishes the tag, and only the trailing number differs between the three tabs.
        binding.tabHome.setOnTouchListener(TouchForwarder(
            GestureDetectorCompat(
                this,
                GestureListener(
                    { selectTab("HomeFragment") },
                    { viewModel.publish("HomeFragment") }
                )
            ),
            0
        ))

        binding.tabMeldaza.setOnTouchListener(
            TouchForwarder(
                GestureDetectorCompat(
                    this,
                    GestureListener(
                        { selectTab("ProductsFragment") },
                        { viewModel.publish("ProductsFragment") }
                    )
                ),
                1
            )
        )

        binding.tabUser.setOnTouchListener(TouchForwarder(
            GestureDetectorCompat(
                this,
                GestureListener(
                    { selectTab("UserFragment") },
                    { viewModel.publish("UserFragment") }
                )
            ),
            2
        ))
    }


    override fun initData(savedInstanceState: Bundle?) {

        // Clearing first means the list holds exactly these three fragments, in home, products,
        // user order.
        tabs = FragmentSwitcher().apply {
            fragments.clear()
        }

        // 获取当前管理器中的 Fragment（已添加的）
        val homeFragment = supportFragmentManager.findFragmentByTag("HomeFragment") ?: run {
            Logger.ROOT.log("新建一个 HomeFragment")
            HomeFragment()
        }

        val productsFragment =
            supportFragmentManager.findFragmentByTag("ProductsFragment") ?: ProductListFragment()

        val userFragment = supportFragmentManager.findFragmentByTag("UserFragment") ?: UserFragment()

        // After recreation these are the instances the FragmentManager restored, so the switcher
        // works on the fragments actually attached rather than on fresh copies.
        tabs.fragments.add(homeFragment)
        tabs.fragments.add(productsFragment)
        tabs.fragments.add(userFragment)

        var lastKey: String? = null
        // The restore path shows the saved tab right away and keeps lastKey non-null, so the later
        // selectTab call only updates the highlight.
        if (savedInstanceState != null) {
            lastKey = savedInstanceState.getString("last_main_tab")
                ?.apply {
                    Logger.ROOT.log("LastKey -> $this")
                    tabs.currentFragment = tabs.findFragment(this)
                    tabs.showFragment(supportFragmentManager, this)
                } ?: run {
                Logger.ROOT.log("无 LastKey")
                null
            }
        }

        Logger.ROOT.log("当前 lastTab -> $lastKey")
        // Example: a fresh launch has lastKey null, so home is highlighted and shown; a restore
        // with "UserFragment" only highlights, since showFragment already ran above.
        if (lastKey == null) selectTab("HomeFragment") else selectTab(lastKey, true)

        // 获取升级信息
        val requestState = RequestState(null)
        requestState.option = OptionWrapper(this)
        // context is set inside apply, so it is in place before checkUpdate runs.
        UpdateChecker(requestState, null)
            .apply { context = this@MainActivity }
            .checkUpdate(false)

        // 获取配置文件
        if (KvStore.getBoolean("login")) AppConfig().init(this)
    }

    /**
     * A child of the wrong widget type throws ClassCastException here instead of reaching the
     * missing-view error, and the root must be a ConstraintLayout.
     */
    override fun inflateBinding(): ActivityMainBinding {
        val v = layoutInflater.inflate(R.layout.activity_main, null, false)
        // 依次查找必需的子视图，id 记录当前查找的视图，缺失时用于报错
        var id = R.id.container
        run {
            val container = (ViewBindings.findChildViewById<View>(v, id) as FrameLayout?) ?: return@run
            id = R.id.tab_background
            val tabBackground = (ViewBindings.findChildViewById<View>(v, id) as ShadowLayout?) ?: return@run
            id = R.id.tab_home
            val tabHome = (ViewBindings.findChildViewById<View>(v, id) as LinearLayout?) ?: return@run
            id = R.id.tab_meldaza
            val tabMeldaza = (ViewBindings.findChildViewById<View>(v, id) as LinearLayout?) ?: return@run
            id = R.id.tab_user
            val tabUser = (ViewBindings.findChildViewById<View>(v, id) as LinearLayout?) ?: return@run
            // This unlabeled return leaves inflateBinding itself, not just the run block; only the
            // return@run exits fall through to the throw below.
            return ActivityMainBinding(
                v as ConstraintLayout,
                container,
                tabBackground,
                tabHome,
                tabMeldaza,
                tabUser
            )
        }
        // Example: if tab_user is absent, id still holds R.id.tab_user, so the message names that
        // resource.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // initData reads this key back; a null currentTag makes the restored activity fall back to
        // the home tab.
        outState.putString("last_main_tab", tabs.currentTag)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            Intent(context, MainActivity::class.java).let {
                context.startActivity(it)
            }
        }
    }
}
