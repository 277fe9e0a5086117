/*
 * Exposes at most remaining bytes of the wrapped stream and then reports end of stream. close does
 * nothing, so the wrapped stream stays open.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;

public class BoundedInputStream extends InputStream {

    public final InputStream in;

    public long remaining;

    public BoundedInputStream(InputStream in, long size) {
        this.in = in;
        this.remaining = size;
    }

    @Override
    public void close() {}

    @Override
    public int read() throws IOException {
        if (remaining > 0L) {
            remaining--;
            return in.read();
        }
        return -1;
    }

    @Override
    public long skip(long len) throws IOException {
        final long skipped = in.skip(Math.min(remaining, len));
        remaining -= skipped;
        return skipped;
    }

    @Override
    public int read(final byte[] bts, final int off, final int len) throws IOException {
        // A zero-length read returns 0 even when the limit is used up.
        if (len == 0) {
            return 0;
        }
        if (remaining == 0L) {
            return -1;
        }
        int read;
        // Reads are cut to the bytes left: remaining 3 and len 10 read at most 3. The int cast
        // holds because remaining is below len in this branch.
        if (len > remaining) {
            read = in.read(bts, off, (int)remaining);
        } else {
            read = in.read(bts, off, len);
        }
        if (read >= 0) {
            remaining -= read;
        }
        return read;
    }
}
