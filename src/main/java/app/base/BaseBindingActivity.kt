package app.base

import android.view.View

/**
 * 基于Binding的BaseActivity
 */
abstract class BaseBindingActivity<VB : n1.a_2> :
    BaseActivity() {
    lateinit var binding: VB

    override fun createContentView(): View {
        // Assigned during onCreate, so binding is usable from initView onward but not before.
        binding = inflateBinding()
        // binding的根布局
        return binding.b()
    }

    /**
     * 创建[binding]
     * 例如：`return SampleBinding.inflate(layoutInflater)`
     */
    abstract fun inflateBinding(): VB
}
