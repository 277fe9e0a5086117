/*
 * Bounds the number of entries in a Map by an inclusive min and max taken from a SizeConstraint,
 * with the failure message resolved for the given key.
 */
package app.validation;

import java.lang.annotation.Annotation;
import java.util.Map;

import exception.ValidationConfigException;

import constraints.SizeConstraint;

import validator.ConstraintValidator;

import ui.AnnotationMessages;

import checks.ConstraintChecks;

public class MapSizeValidator implements ConstraintValidator {
    public String message;
    public int min;
    public int max;

    @Override
    public boolean isValid(Object value) {
        // Throws ClassCastException when given something that isn't a Map.
        Map map = (Map) value;
        boolean valid = true;
        // A null map is reported valid.
        if (map != null) {
            int count = map.size();
            // Both ends are allowed: with min 2 and max 2, exactly two entries pass, while one or
            // three fail.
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
