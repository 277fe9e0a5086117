/*
 * Adapts a java.util.Random to Kotlin's Random by overriding nextBits and nextInt.
 */
package app.random

/**
 * A [kotlin.random.Random] whose bits come from the [java.util.Random] that [random] gives.
 */
abstract class RandomSource : kotlin.random.Random() {
    abstract fun random(): java.util.Random

    /**
     * Keeps the top bitCount bits: 8 gives 0..255; for 0 the mask gives 0, since a 32-bit shift
     * wraps to no shift.
     */
    override fun nextBits(bitCount: Int): Int =
        (random().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = random().nextInt()
}
