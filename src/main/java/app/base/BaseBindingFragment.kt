package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * 基于Binding的BaseFragment
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment<Any>() {
    lateinit var binding: VB

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // BaseFragment calls createView only while rootView is unset, so binding is inflated once
        // per fragment.
        binding = inflateBinding(inflater, container)
        // binding的根布局
        return binding.root
    }

    /**
     * 创建[binding]
     * 例如：`return SampleBinding.inflate(inflater, container, false)`
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** The same [binding], in the call form that some fragments use. */
    fun binding(): VB = binding
}
