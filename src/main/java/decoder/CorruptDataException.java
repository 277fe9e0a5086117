/*
 * Extends IOException, so callers that already handle I/O failures catch it too; the message is
 * always the same.
 */
package decoder;

import java.io.IOException;

/**
 * Thrown by a decoder when its compressed input is corrupt.
 */
public class CorruptDataException extends IOException {
    public CorruptDataException() {
        super("Compressed data is corrupt");
    }
}
