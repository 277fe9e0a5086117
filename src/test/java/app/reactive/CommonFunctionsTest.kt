/*
 * Covers the shared Rx helper functions: a class filter that lets through only instances of a
 * type, a caster that throws ClassCastException on any other type, and a constant function that
 * returns its value through each interface it implements. It also runs the no-op action and
 * consumers and checks the error consumer, which wraps an error before handing it to
 * RxJavaPlugins. A last test checks the positive-number precondition and its message.
 */
package app.reactive

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CommonFunctionsTest {

    @Test
    fun theSharedFunctionsFilterCastAndGiveTheirValue() {
        val filter = CommonFunctions.ClassFilter<Any?, String>(String::class.java)
        assertTrue(filter.test("a"))
        assertFalse(filter.test(1))
        // The filter is expected to refuse null just as it refuses an instance of another type.
        assertFalse(filter.test(null))
        assertEquals("a", CommonFunctions.ClassCaster<Any, String>(String::class.java).apply("a"))
        try {
            CommonFunctions.ClassCaster<Any, String>(String::class.java).apply(1)
            throw AssertionError("another type must not cast")
        } catch (expected: ClassCastException) {
        }
        val just = CommonFunctions.ConstantValue<Any, String>("v")
        assertEquals(listOf("v", "v", "v"), listOf(just.apply(1), just.get(), just.call()))
        CommonFunctions.EMPTY_ACTION.run()
        CommonFunctions.EMPTY_CONSUMER.accept(1)
        CommonFunctions.EMPTY_RUNNABLE.run()
        assertEquals("EmptyAction", CommonFunctions.EMPTY_ACTION.toString())
    }

    @Test
    fun theErrorConsumerHandsAWrappedErrorToRxJavaPlugins() {
        val seen = ArrayList<Throwable>()
        // The RxJavaPlugins error handler is global, so reset() in finally restores it and keeps
        // later tests from reaching this list.
        RxJavaPlugins.setErrorHandler { seen.add(it) }
        try {
            val error = IllegalStateException("boom")
            CommonFunctions.ERROR_CONSUMER.accept(error)
            assertTrue(seen.single() is OnErrorNotImplementedException)
            assertSame(error, seen.single().cause)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun onlyPositiveValuesPass() {
        assertEquals(3, Preconditions.requirePositive(3, "n"))
        try {
            Preconditions.requirePositive(0, "n")
            throw AssertionError("0 must be refused")
        } catch (e: IllegalArgumentException) {
            assertEquals("n > 0 required but it was 0", e.message)
        }
    }
}
