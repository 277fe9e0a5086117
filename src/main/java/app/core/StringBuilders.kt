package app.core

/** Starts a StringBuilder with a text, as the log and error messages are built. */
object StringBuilders {
    @JvmStatic
    fun newBuilder(text: String): StringBuilder = StringBuilder(text)

    @JvmStatic
    fun of(text: String): StringBuilder = StringBuilder(text)
}
