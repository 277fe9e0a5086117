/*
 * Module-internal byte and socket helpers, with no state except one shared java.util.logging
 * Logger.
 */
package app.bytes

import java.util.logging.Logger

/** The logger of the socket timeouts. */
internal val logger: Logger = Logger.getLogger("okio.Okio")

/** True when the [aOffset]..+[byteCount] bytes of this equal those of [b] from [bOffset]. */
internal fun ByteArray.arrayRangeEquals(aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
  // Compares byte by byte and stops at the first difference, so byteCount 0 returns true; indices
  // are not checked first, so a range past either end throws ArrayIndexOutOfBoundsException.
  for (i in 0 until byteCount) {
    if (this[i + aOffset] != b[i + bOffset]) return false
  }
  return true
}

/**
 * Matches only when the error has a cause and its message contains the text; a message match alone
 * returns false.
 */
internal object ExceptionUtils {
  /** Android's socket close can throw an AssertionError for a failed getsockname. */
  fun isAndroidGetsocknameError(e: AssertionError): Boolean =
    e.cause != null && e.message?.contains("getsockname failed") == true
}
