package app.support

import androidx.fragment.app.FragmentActivity

/**
 * Exposes the wrapped FragmentActivity unchanged as the option.
 */
internal class OptionWrapper(private val option: FragmentActivity) : OptionalContext<Any> {

    override fun getOption(): Any {
        return option
    }
}
