/*
 * Forwards each message to AppContextHolder.showToast and keeps no messages itself.
 */
package app.message

import app.common.AppContextHolder

/**
 * Shows each message as a toast.
 */
class DefaultMessageStore : MessageStore {
    override fun showMessage(message: String) {
        AppContextHolder.showToast(message)
    }
}
