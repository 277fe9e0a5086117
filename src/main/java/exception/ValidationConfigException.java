/*
 * A checked exception, so callers must catch or declare it; it carries only a message.
 */
package exception;

/**
 * A bean that fails validation, or a validation rule that is set up wrongly.
 */
public class ValidationConfigException extends Exception {
    public ValidationConfigException(String message) {
        super(message);
    }
}
