/*
 * Bounds a CharSequence's length by an inclusive min and max read from a SizeConstraint, and keeps
 * the resolved message for getMessage.
 */
package app.validation;

import java.lang.annotation.Annotation;

import exception.ValidationConfigException;

import constraints.SizeConstraint;

import validator.ConstraintValidator;

import ui.AnnotationMessages;

import checks.ConstraintChecks;

public class StringLengthValidator implements ConstraintValidator {
    public String message;
    public int min;
    public int max;

    @Override
    public boolean isValid(Object value) {
        CharSequence str = (CharSequence) value;
        boolean valid = true;
        // Null passes the check.
        if (str != null) {
            // length counts UTF-16 char units, so a character outside the Basic Multilingual
            // Plane, such as an emoji, counts as 2.
            int length = str.length();
            if (length < min || length > max) {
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
        // getMessage returns null until this runs.
        message = AnnotationMessages.resolve(constraint, key);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
