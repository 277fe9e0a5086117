/*
 * Reads unsigned values of 0 to 63 bits from a byte stream, either lowest bit first or highest bit
 * first as byteOrder chooses. Whole bytes are pulled into bitBuffer, and bitCount counts its valid
 * bits. readBits refills the buffer and then hands off to readBufferedBits, which takes the bits
 * out. A negative result means the input ended before enough bits arrived.
 */
package streams;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class BitInputStream implements Closeable {

    public final ByteOrder byteOrder;

    public final ByteSource source;

    /**
     * bitMasks[i] has the low i bits set: bitMasks[0] is 0 and bitMasks[3] is 0b111.
     */
    public final static long[] bitMasks = new long[64];

    public long bitBuffer;

    public int bitCount;

    static {
        // Create the masks.
        for (int i = 1; i <= 63; i++) {
            bitMasks[i] = bitMasks[i - 1] << 1 | 1;
        }
    }

    public BitInputStream(InputStream in, ByteOrder byteOrder) {
        this.source = new ByteSource(in);
        this.byteOrder = byteOrder;
    }

    public long readBits(final int count) throws IOException {
        if (count < 0 || count > 63) {
            throw new IOException("count must not be negative or greater than 63");
        }
        boolean eof = false;
        // Stops below 57 bits so that one more byte never pushes bitCount past 64.
        while (bitCount < count && bitCount < 57) {
            final long nextByte = source.read();
            if (nextByte < 0L) {
                eof = true;
                break;
            }
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                // Little-endian puts the new byte above the bits already held; big-endian shifts
                // those bits up and appends the byte below them.
                bitBuffer |= ((nextByte << bitCount));
            } else {
                bitBuffer = (bitBuffer << 8) | nextByte;
            }
            bitCount += 8;
        }
        if (eof) {
            // On end of input, the bits already buffered are kept and -1 is returned.
            return -1;
        }
        if (bitCount < count) {
            // The buffer is too full for a whole byte, so only part of the next byte is used.
            final int bitsExtra = count - bitCount;
            final int left = 8 - bitsExtra;
            final long nextByte = source.read();
            if (nextByte < 0L) {
                return nextByte;
            }
            final long overflow;
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                bitBuffer |= ((nextByte & bitMasks[bitsExtra]) << bitCount);
                // Keep the unused bits of the byte.
                overflow = (nextByte >>> bitsExtra) & bitMasks[left];
            } else {
                bitBuffer <<= bitsExtra;
                bitBuffer |= (nextByte >>> left) & bitMasks[bitsExtra];
                // Keep the unused bits of the byte.
                overflow = nextByte & bitMasks[left];
            }
            final long result = bitBuffer & bitMasks[count];
            bitBuffer = overflow;
            bitCount = left;
            return result;
        } else {
            return readBufferedBits(count);
        }
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    /**
     * Requires count to be at most bitCount. Little-endian takes the lowest bits and shifts them
     * out. Big-endian takes the count bits just below the top valid bit and leaves older bits in
     * place, where the masks exclude them later.
     */
    public final long readBufferedBits(final int count) {
        final long result;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            result = bitMasks[count] & bitBuffer;
            bitBuffer >>>= count;
        } else {
            result = bitMasks[count] & (bitBuffer >> (bitCount - count));
        }
        bitCount -= count;
        return result;
    }
}
