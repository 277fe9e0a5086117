package app.base

import android.os.Bundle

/**
 * Activity、Fragment页面的初始化回调
 */
interface PageCallbacks {

    /**
     * 初始化各类View（或其他控件）
     */
    fun initView()

    /**
     * 初始化事件监听（如按键监听、点击监听等）
     */
    fun initListener()

    /**
     * 初始化数据（例如存储中数据的查询、网络界面数据的请求）
     */
    fun initData(savedInstanceState: Bundle?)
}
