/*
 * The contract: initialize once with the field key and the annotation, then call isValid per
 * value, and getMessage describes the failure.
 */
package validator;

import java.lang.annotation.Annotation;

import exception.ValidationConfigException;

/**
 * Checks one field value against one constraint annotation.
 */
public interface ConstraintValidator {
    void initialize(String key, Annotation annotation) throws ValidationConfigException;

    boolean isValid(Object value);

    String getMessage();
}
