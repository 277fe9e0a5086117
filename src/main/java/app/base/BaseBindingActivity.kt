package app.base

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * 基于Binding的BaseActivity
 */
abstract class BaseBindingActivity<VB : ViewBinding> :
    BaseActivity() {
    lateinit var binding: VB

    override fun createContentView(): View {
        // Assigned during onCreate, so binding is usable from initView onward but not before.
        binding = inflateBinding()
        // binding的根布局
        return binding.root
    }

    /**
     * 创建[binding]
     * 例如：`return SampleBinding.inflate(layoutInflater)`
     */
    open fun inflateBinding(): VB = createBinding()

    /** The same factory under the other name that some activities override. */
    open fun createBinding(): VB =
        throw UnsupportedOperationException("${javaClass.name} overrides neither inflateBinding nor createBinding")

    /** [binding] seen as the given binding type, for activities typed with a general binding. */
    @Suppress("UNCHECKED_CAST")
    fun <T> binding(): T = binding as T

    /** The same as [binding]<T>(). */
    @Suppress("UNCHECKED_CAST")
    @JvmName("bindingAs")
    fun <T> getBinding(): T = binding as T
}
