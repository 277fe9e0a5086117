/*
 * Wraps a stream so that close does nothing and the wrapped stream stays open; other calls pass
 * through FilterInputStream.
 */
package streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NonClosingInputStream extends FilterInputStream {

    public NonClosingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public void close() throws IOException {
        // do nothing
    }
}
