/*
 * Passes bytes through while feeding them to a CRC32. Once the expected size has been consumed, it
 * compares the sum with expectedChecksum and throws an IOException on a mismatch. @SneakyThrows
 * lets that IOException, and those from the source, escape methods that do not declare them.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import lombok.SneakyThrows;

public class CrcVerifyingInputStream extends InputStream {

    public final long expectedChecksum;

    public final Checksum checksum = new CRC32();

    public final InputStream source;

    public long remaining;

    public CrcVerifyingInputStream(final InputStream in, final long size, final long expectedCrc) {
        this.source = in;
        this.expectedChecksum = expectedCrc;
        this.remaining = size;
    }

    @Override
    @SneakyThrows
    public void close() {
        source.close();
    }

    @Override
    @SneakyThrows
    public int read() {
        // Once the limit is reached, read() returns -1 without touching the source, so the check
        // runs only on the call that consumes the last byte.
        if (remaining <= 0L) {
            return -1;
        }
        final int read = source.read();
        if (read >= 0) {
            checksum.update(read);
            --remaining;
        }
        if (remaining == 0L) {
            final long checksumValue = checksum.getValue();
            if (expectedChecksum != checksumValue) {
                throw new IOException("Checksum verification failed");
            }
        }
        return read;
    }

    @Override
    public long skip(long len) {
        // Skips at most one byte, whatever len is, by reading it, so a skipped byte still enters
        // the checksum.
        return read() >= 0 ? 1 : 0;
    }

    @Override
    public int read(final byte[] bts) {
        return read(bts, 0, bts.length);
    }

    @Override
    @SneakyThrows
    public int read(final byte[] bts, final int off, final int len) {
        if (len == 0) {
            return 0;
        }
        // Unlike read(), len is not limited to remaining, so remaining can drop below zero; the
        // check uses <= 0 to cover that case.
        int read = source.read(bts, off, len);
        if (read >= 0) {
            checksum.update(bts, off, read);
            remaining -= read;
        }
        if (remaining <= 0L) {
            final long checksumValue = checksum.getValue();
            if (expectedChecksum != checksumValue) {
                throw new IOException("Checksum verification failed");
            }
        }
        return read;
    }
}
