/*
 * Returns at most the first count characters; a negative count throws IllegalArgumentException.
 */
package app.text

fun String.takeFirstChars(count: Int): String {
    require(count >= 0) { "Requested character count $count is less than zero." }
    return substring(startIndex = 0, endIndex = if (count > length) length else count)
}
