/*
 * Builds a readable error string for a failed constraint from the annotation and the field key.
 */
package ui;

import java.lang.annotation.Annotation;

import constraints.SizeConstraint;

/**
 * The message a validator reports for the field named key when its constraint fails.
 */
public class AnnotationMessages {
    public static String resolve(Annotation annotation, String key) {
        if (annotation instanceof SizeConstraint) {
            SizeConstraint size = (SizeConstraint) annotation;
            // For example, key "name" with min 2 and max 10 gives "name size must be between 2 and
            // 10"; any other annotation falls through to the generic text.
            return key + " size must be between " + size.min() + " and " + size.max();
        }
        return key + " is invalid";
    }
}
