package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 基于Binding的BaseFragment
 */
abstract class BaseBindingFragment<VB : n1.a_2> : BaseFragment<Any>() {
    lateinit var binding: VB

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // BaseFragment calls createView only while rootView is unset, so binding is inflated once
        // per fragment.
        binding = inflateBinding(inflater, container)
        // binding的根布局
        return binding.b()
    }

    /**
     * 创建[binding]
     * 例如：`return SampleBinding.inflate(inflater, container, false)`
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
}
