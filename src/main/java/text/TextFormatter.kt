/*
 * Parses with one pattern and reformats with a shorter one, building both formatters on every
 * call. Any input that fails the parse comes back unchanged.
 */
package text

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats the server's delivery times ("yyyy-MM-dd HH:mm:ss") for display, without seconds
 * ("yyyy-MM-dd HH:mm"). A text in another form is shown as it is.
 */
object TextFormatter {
    @JvmStatic
    fun format(time: String): String {
        return try {
            // parse accepts a text that begins with a valid time and ignores whatever follows, so
            // any trailing text is dropped from the result.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time) ?: return time
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)
        } catch (e: ParseException) {
            time
        }
    }
}
