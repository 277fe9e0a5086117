/*
 * Read by reflection while the app runs, since retention is RUNTIME, and allowed only on fields.
 * The defaults, 0 and Integer.MAX_VALUE, set no real bound.
 */
package constraints;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The size (elements, entries or characters) of a field must lie in [min, max]; null passes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SizeConstraint {
    int min() default 0;

    int max() default Integer.MAX_VALUE;
}
