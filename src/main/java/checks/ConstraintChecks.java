/*
 * Checks a SizeConstraint before use and throws ValidationConfigException when its bounds are
 * invalid.
 */
package checks;

import constraints.SizeConstraint;
import exception.ValidationConfigException;

public final class ConstraintChecks {
    /**
     * Refuses a negative min and a max below min.
     */
    public static void check(SizeConstraint constraint) throws ValidationConfigException {
        // A min equal to max is accepted: min=0, max=0 passes, while min=3, max=2 fails.
        if (constraint.min() < 0 || constraint.max() < constraint.min()) {
            throw new ValidationConfigException("invalid size constraint: min=" + constraint.min()
                    + ", max=" + constraint.max());
        }
    }
}
