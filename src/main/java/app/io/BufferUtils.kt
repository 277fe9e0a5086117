@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EQUALS_MISSING")

package app.io

import java.io.EOFException
import okio.Buffer
import okio.Options
import okio.Segment

/**
 * Index 0..15 gives the lowercase hex digit, e.g. index 10 is 'a'.
 */
val HEX_DIGITS: ByteArray =
    "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Reads the line that ends at [newline] and consumes the line break. A `\r` right before the
 * newline is dropped together with it.
 */
@Throws(EOFException::class)
fun Buffer.readUtf8Line(newline: Long): String {
    // The newline > 0 check keeps this[newline - 1] from reading before the buffer start. Byte 13
    // is '\r'. For "ab\r\n" with newline = 3, the line is "ab" and both break bytes are skipped.
    if (newline > 0L && this[newline - 1L] == 13.toByte()) {
        // CRLF: drop both '\r' and '\n'
        val line = readUtf8(newline - 1L)
        skip(2L)
        return line
    }
    val line = readUtf8(newline)
    skip(1L)
    return line
}

/**
 * Walks the trie of [options] over the bytes of this buffer. Returns the index of the matched
 * option, -1 if none matches, or -2 if [selectTruncated] is set and the buffer ends before the
 * trie is done.
 */
fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer has no head segment, so it counts as truncated or unmatched.
    val head = this.head ?: return if (selectTruncated) -2 else -1

    var segment: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0
    var prefixIndex = -1

    // Each trie node starts with scanOrSelect and a prefix index, which is -1 when no option ends
    // here. A negative scanOrSelect is minus the length of a byte run to match. A positive one is
    // a choice count, followed by that many bytes and then their next steps.
    navigateTrie@ while (true) {
        val scanOrSelect = trie[triePos++]
        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        // A null segment means every buffered byte was consumed before this node.
        if (segment == null) {
            break@navigateTrie
        }

        val nextStep: Int
        if (scanOrSelect < 0) {
            // Scan: compare a run of bytes with the trie
            val trieLimit = scanOrSelect * -1 + triePos
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) {
                    return prefixIndex
                }
                val scanComplete = triePos == trieLimit

                // Segments form a ring, so coming back to head means the buffer is exhausted.
                if (pos == limit) {
                    segment = segment!!.next!!
                    pos = segment.pos
                    data = segment.data
                    limit = segment.limit
                    if (segment === head) {
                        // The buffer ended partway through a run, so the match is truncated.
                        if (!scanComplete) {
                            break@navigateTrie
                        }
                        segment = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select: pick the branch that matches the current byte
            val selectChoiceCount = scanOrSelect
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                // No choice matches this byte, so fall back to the last prefix that fully matched.
                if (triePos == selectLimit) {
                    return prefixIndex
                }
                if (byte == trie[triePos]) {
                    // Next steps are stored at the same offset, after all the choice bytes.
                    nextStep = trie[triePos + selectChoiceCount]
                    break
                }
                triePos++
            }

            if (pos == limit) {
                segment = segment.next!!
                pos = segment.pos
                data = segment.data
                limit = segment.limit
                if (segment === head) {
                    segment = null
                }
            }
        }

        // A non-negative step is the matched option's index.
        if (nextStep >= 0) {
            return nextStep
        }
        // A negative step encodes the trie position of the next node.
        triePos = -nextStep
    }

    if (selectTruncated) {
        return -2
    }
    return prefixIndex
}
