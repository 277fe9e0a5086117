package app.text

/** Text helpers for Java callers. */
object StringUtils {
    /** The text without leading and trailing whitespace. */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()
}
