/*
 * A pass-through FilterInputStream: every read goes straight to the wrapped stream, with no
 * buffering or change.
 */
package streams;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The byte input of a BitInputStream: read() gives the next byte (0..255) or -1 at the end.
 */
public class ByteSource extends FilterInputStream {
    public ByteSource(InputStream in) {
        super(in);
    }
}
