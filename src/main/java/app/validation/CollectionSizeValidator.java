/*
 * Checks that a collection's element count lies within min and max, both inclusive, which are read
 * from a SizeConstraint in initialize.
 */
package app.validation;

import java.lang.annotation.Annotation;
import java.util.Collection;

import exception.ValidationConfigException;

import constraints.SizeConstraint;

import validator.ConstraintValidator;

import ui.AnnotationMessages;

import checks.ConstraintChecks;

public class CollectionSizeValidator implements ConstraintValidator {
    public String message;
    /**
     * Both bounds stay 0 until initialize runs, so only an empty collection passes before then.
     */
    public int min;
    public int max;

    @Override
    public boolean isValid(Object value) {
        // Throws ClassCastException when given something that isn't a Collection.
        Collection coll = (Collection)value;
        boolean valid = true;
        // A null collection counts as valid.
        if (coll != null) {
            int count = coll.size();
            // With min 1 and max 3, an empty list fails and a three-element list passes.
            if (count < min || count > max) {
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public void initialize(String key, Annotation annotation) throws ValidationConfigException {
        SizeConstraint constraint = (SizeConstraint)annotation;
        ConstraintChecks.check(constraint);
        min = constraint.min();
        max = constraint.max();
        message = AnnotationMessages.resolve(constraint, key);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
