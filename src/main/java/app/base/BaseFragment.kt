/*
 * Keeps the Context from onAttach and builds the root view through createView only once for each
 * fragment instance. Later onCreateView calls detach the cached root from any old parent and
 * return it again. After each view creation, the hooks run in the order initView, initListener,
 * initData.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.AppFragment

abstract class BaseFragment<T> : AppFragment(),
    PageCallbacks {
    lateinit var uiContext: Context
    lateinit var rootView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both mContext and requireUiContext read this value. Reading any of them before onAttach
        // throws the lateinit uninitialized error.
        uiContext = context
    }

    /** The same context as [uiContext], under the names that fragments and listeners use. */
    val mContext: Context get() = uiContext

    fun requireUiContext(): Context = uiContext

    /**
     * 创建内容布局，子类需要实现
     */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // rootView outlives view destruction, for example on a back stack, so createView is not
        // called again and the fragment's view state carries over.
        if (!this::rootView.isInitialized) {
            rootView = createView(inflater, container)
        } else {
            // 缓存的rootView需要判断和其父布局是否有关联，如果有关联的话，需要先将它从父布局中移除，
            // 然后再重新添加到新的父布局
            (rootView.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These hooks run on every onViewCreated, including those with a cached rootView. They
        // must therefore tolerate running again on the same views, for example by re-setting
        // listeners instead of adding more.
        initView()
        initListener()
        initData(savedInstanceState)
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
