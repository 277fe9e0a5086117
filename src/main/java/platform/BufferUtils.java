/*
 * Holds two helpers. One guesses whether an okio Buffer holds text by decoding its first bytes.
 * The other binary-searches a SegmentedByteString's directory for the index that matches a byte
 * position.
 */
package platform;

import java.io.EOFException;

public class BufferUtils {

    public static final boolean isTextBuffer(okio.Buffer buffer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buffer, "<this>");
        try {
            okio.Buffer prefix = new okio.Buffer();
            long byteCount = buffer.size();
            // Copies at most the first 64 bytes and leaves the source buffer unread; a 10-byte
            // buffer copies all 10.
            buffer.copyTo(prefix, 0L, byteCount > 64 ? 64L : byteCount);
            // Decodes up to 16 code points. Any ISO control character other than whitespace, such
            // as NUL, means not text, while tab and newline pass.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    return true;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // An EOFException while decoding the prefix counts as not text.
            return false;
        }
    }

    public static final int findSegmentIndex(app.bytes.SegmentedByteString byteString, int pos) {
        int[] directory = byteString.directory;
        // Searches for pos + 1 among the first segments.length entries of directory.
        int key = pos + 1;
        int i = 0;
        int i2 = byteString.segments.length - 1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(directory, "<this>");
        int low = 0;
        int high = i2;
        while (true) {
            if (low <= high) {
                int guess = (low + high) >>> 1;
                int comparison = key - directory[guess];
                if (comparison < 0) {
                    high = guess - 1;
                } else if (comparison > 0) {
                    low = guess + 1;
                } else {
                    i = guess;
                    break;
                }
            } else {
                i = -(low + 1);
                break;
            }
        }
        // On a miss, i is -(insertion point + 1), and ~i turns it back into the insertion point.
        // Example: with directory {3, 7, 10}, pos 5 gives key 6, the search ends with low 1 and i
        // = -2, and the result is 1; pos 6 hits 7 directly and also returns 1.
        return i < 0 ? ~i : i;
    }
}
