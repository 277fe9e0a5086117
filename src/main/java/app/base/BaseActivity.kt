/*
 * Builds each activity's content from the subclass's createContentView, then sets up the
 * navigation bar colour through ImmersionBar, then runs the PageCallbacks hooks. The hooks always
 * run in the order initView, initListener, initData, so listeners can use the views and data
 * loading can use both. Activity results are passed on to the fragments of this activity. Loading
 * show and hide calls go to a presenter that is created lazily.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.presenter.Presenter
import app.presenter.ProductTradePresenterImpl
import app.view.ProductTradeView
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R

abstract class BaseActivity : AppCompatActivity(),
    PageCallbacks, Presenter {
    lateinit var context: Context

    /**
     * 创建内容布局，子类需要实现
     */
    abstract fun createContentView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView, so createContentView and every init hook can already read
        // context.
        context = this
        // 创建内容
        setContentView(createContentView())
        setupStatusBar()
        initView()
        initListener()
        initData(savedInstanceState)
    }

    open fun setupStatusBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 将返回结果分发给所有Fragment
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Lazy, so createPresenter runs on the first showLoading or hideLoading call and not during
     * construction. A subclass override can therefore use its own fields safely.
     */
    private val presenter: Presenter by lazy { createPresenter() }

    /**
     * 可重写以使用自己的Presenter
     */
    open fun createPresenter(): Presenter {
        // The default view is built around this activity.
        return ProductTradePresenterImpl(ProductTradeView(this))
    }

    override fun hideLoading() {
        presenter.hideLoading()
    }

    override fun showLoading() {
        presenter.showLoading()
    }

    /**
     * 初始化各类View（或其他控件）
     */
    override fun initView() {}

    /**
     * 初始化事件监听（如按键监听、点击监听等）
     */
    override fun initListener() {}

    /**
     * 初始化数据（例如存储中数据的查询、网络界面数据的请求）
     */
    override fun initData(savedInstanceState: Bundle?) {}
}
