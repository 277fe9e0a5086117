package app.random

import java.io.Serializable

/**
 * Source of random ints. Its companion delegates to the platform's default source.
 */
abstract class IntSource {
    abstract fun nextInt(): Int

    companion object SerializableIntSource : IntSource(), Serializable {
        /**
         * Resolved once, when the companion object is initialised; nextInt() always forwards to
         * it.
         */
        val DEFAULT: kotlin.random.Random = kotlin.random.Random.Default

        override fun nextInt(): Int = DEFAULT.nextInt()
    }
}
