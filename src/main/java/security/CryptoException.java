/*
 * A checked exception carrying a message and, optionally, the underlying cause from a failed
 * crypto step.
 */
package security;

/**
 * A failure in a crypto handler (crypto.CryptoProvider, EncryptHandler, DecryptHandler).
 */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
