package app.random

import java.util.Random

/**
 * Random source that hands out the [Random] stored for the current thread.
 */
class DefaultRandomSource : RandomSource() {
    /**
     * Every call goes through implStorage.get(); the result is never cached in this class.
     */
    val implStorage = RandomStorage()

    override fun random(): Random {
        return implStorage.get()
    }
}
