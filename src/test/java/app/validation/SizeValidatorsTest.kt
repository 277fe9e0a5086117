/*
 * Runs the collection, map and string size validators against a SizeConstraint of min 1 and max 2,
 * read from an annotated field, for null and for sizes 0 to 3, and checks the string validator's
 * message. A constraint whose max is below its min must make initialize throw
 * ValidationConfigException.
 */
package app.validation

import constraints.SizeConstraint
import exception.ValidationConfigException
import org.junit.Assert.assertEquals
import org.junit.Test
import validator.ConstraintValidator

class SizeValidatorsTest {

    class Limits {
        @field:SizeConstraint(min = 1, max = 2) val ok: String? = null
        @field:SizeConstraint(min = 3, max = 1) val wrong: String? = null
    }

    private fun constraint(field: String) = Limits::class.java.getDeclaredField(field).getAnnotation(SizeConstraint::class.java)

    private fun results(validator: ConstraintValidator, sized: (Int) -> Any): List<Boolean> {
        validator.initialize("f", constraint("ok"))
        // The expected result is [true, false, true, true, false]: null is accepted, sizes 0 and 3
        // fall outside 1..2, and both bounds count as inside.
        return listOf(null, sized(0), sized(1), sized(2), sized(3)).map { validator.isValid(it) }
    }

    @Test
    fun theSizeValidatorsAcceptAndRefuseAtTheirBounds() {
        val expected = listOf(true, false, true, true, false)
        assertEquals(expected, results(CollectionSizeValidator()) { n -> List(n) { it } })
        assertEquals(expected, results(MapSizeValidator()) { n -> (1..n).associateWith { it } })
        val strings = StringLengthValidator()
        assertEquals(expected, results(strings) { n -> "x".repeat(n) })
        assertEquals("f size must be between 1 and 2", strings.message)
    }

    @Test(expected = ValidationConfigException::class)
    fun aConstraintWithMaxBelowMinIsRefused() {
        MapSizeValidator().initialize("f", constraint("wrong"))
    }
}
