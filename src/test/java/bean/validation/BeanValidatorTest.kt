/*
 * Runs BeanValidator.validate on a class whose fields carry SizeConstraint. A passing bean returns
 * normally, a failing one throws ValidationConfigException whose message is compared, and
 * validators are cached per class in BeanValidator.validators.
 */
package bean.validation

import constraints.SizeConstraint
import exception.ValidationConfigException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BeanValidatorTest {

    class Form(@field:SizeConstraint(min = 2, max = 4) val name: String?, @field:SizeConstraint(max = 1) val tags: List<String>?)

    /**
     * Turns the outcome into a value: null when validate returns, and the message when it throws
     * ValidationConfigException. Any other exception propagates and fails the test.
     */
    private fun failure(bean: Any?): String? = try {
        BeanValidator.validate(bean)
        null
    } catch (e: ValidationConfigException) {
        e.message
    }

    @Test
    fun aBeanIsCheckedAgainstItsFieldsConstraints() {
        assertEquals(null, failure(Form("abcd", listOf("a"))))
        assertEquals(null, failure(Form(null, null)))
        assertEquals("name size must be between 2 and 4", failure(Form("abcde", null)))
        // tags sets no min, so the message reports the lower bound as 0.
        assertEquals("tags size must be between 0 and 1", failure(Form("ab", listOf("a", "b"))))
        assertEquals("validate bean is null", failure(null))
        assertEquals(null, failure("a class without rules"))
        // The validator of a class is built once and reused.
        val cached = BeanValidator.validators[Form::class.java]
        failure(Form("ab", null))
        assertSame(cached, BeanValidator.validators[Form::class.java])
    }
}
