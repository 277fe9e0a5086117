/*
 * An unchecked hex failure that carries a numeric code along with its message and cause.
 */
package codec;

/**
 * A failure while encoding or decoding hex; code tells the step (2 = encoding).
 */
public class HexException extends IllegalStateException {
    public final int code;

    public HexException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
