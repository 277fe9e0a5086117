/*
 * Adds nothing; the private constructor means it is referred to only by name and never
 * instantiated.
 */
package logging;

/**
 * The same tag-and-message logger as {@link app.log.Log2}, under the name some callers import.
 */
public final class Log2 extends app.log.Log2 {
    private Log2() {
    }
}
