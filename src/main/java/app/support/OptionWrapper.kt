package app.support

import androidx.fragment.app.k_2

/**
 * Exposes the wrapped k_2 unchanged as the option.
 */
internal class OptionWrapper(private val option: k_2) : OptionalContext<Any> {

    override fun getOption(): Any {
        return option
    }
}
