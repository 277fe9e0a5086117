package platform;

import java.io.EOFException;

public class BufferUtils {

    public static final boolean isTextBuffer(wd.d_2 this_) {
        x1.a_2.j(this_, "<this>");
        try {
            wd.d_2 prefix = new wd.d_2();
            long byteCount = this_.b;
            // Works on a copy of at most the first 64 bytes, and checks at most 16 code points of
            // it.
            this_.m(prefix, 0L, byteCount > 64 ? 64L : byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.t()) {
                    return true;
                }
                int codePoint = prefix.O();
                // Control characters other than whitespace mark the data as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    public static final int findSegmentIndex(wd.w_2 this_, int pos) {
        int[] directory = this_.g;
        // Searches for pos + 1 among the first f.length entries of directory.
        int key = pos + 1;
        int i = 0;
        int i2 = this_.f.length - 1;
        x1.a_2.j(directory, "<this>");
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
        // Both outcomes give the first index whose entry is at least pos + 1; e.g. entries {3, 7},
        // pos 3 gives 1.
        return i < 0 ? ~i : i;
    }
}
