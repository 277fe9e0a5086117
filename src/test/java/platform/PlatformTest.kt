/*
 * Checks BufferUtils.isTextBuffer on okio buffers, and checks that ExceptionHandlerLoader finds
 * exactly one handler, the coroutines Android pre-handler.
 */
package platform

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PlatformTest {

    @Test
    fun aBufferIsTextUnlessItsStartHasControlCharacters() {
        // Tab, carriage return and newline count as text, non-ASCII letters do too, and an empty
        // buffer is text.
        assertTrue(BufferUtils.isTextBuffer(Buffer().writeUtf8("héllo\r\n\tworld")))
        assertTrue(BufferUtils.isTextBuffer(Buffer()))
        // A zero byte among the first code points makes the buffer binary.
        assertFalse(BufferUtils.isTextBuffer(Buffer().writeUtf8("ab").writeByte(0)))
        // A multi-byte character cut at the end of the buffer counts as binary.
        assertFalse(BufferUtils.isTextBuffer(Buffer().writeByte(0xE4)))
        // Only the first 16 code points are looked at.
        assertTrue(BufferUtils.isTextBuffer(Buffer().writeUtf8("x".repeat(16)).writeByte(0)))
    }

    @Test
    fun theLoaderGivesTheAndroidPreHandler() {
        val handlers = ExceptionHandlerLoader.loadExceptionHandlers().asSequence().toList()
        assertEquals("kotlinx.coroutines.android.AndroidExceptionPreHandler", handlers.single().javaClass.name)
    }
}
