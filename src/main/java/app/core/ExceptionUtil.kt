/*
 * Two Java-static names for one ExceptionFormatter call, so callers using either name get the same
 * text.
 */
package app.core

import exceptions.ExceptionFormatter

/** Exception text for messages: appends the exception to the builder and returns the whole text. */
object ExceptionUtil {
    @JvmStatic
    fun appendMessage(e: Exception, builder: StringBuilder): String = ExceptionFormatter.appendException(e, builder)

    @JvmStatic
    fun withMessage(e: Exception, builder: StringBuilder): String = ExceptionFormatter.appendException(e, builder)
}
