package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class StringMasksTest {

    @Test
    fun namesAndPhoneNumbersAreMasked() {
        assertEquals("张**", "张三丰".maskName())
        assertEquals("a", "a".maskName())
        assertEquals("", "".maskName())
        assertEquals("138****0001", "13800000001".maskPhoneNumber())
        assertEquals("1380000", "1380000".maskPhoneNumber())
    }
}
