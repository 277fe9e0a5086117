/*
 * One method; each implementation decides how the text reaches the user.
 */
package app.message

/**
 * Where an observer sends the messages it shows to the user.
 */
interface MessageStore {
    fun showMessage(message: String)
}
