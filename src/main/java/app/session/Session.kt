/*
 * Clears KvStore before posting on AppEventBus, so a listener reloading on the event already reads
 * logged-out values.
 */
package app.session

import app.event.RefreshUiEvent
import app.support.AppEventBus
import app.support.KvStore

/**
 * Logs out locally: clears the session that login stored (login flag, token, user id, phone,
 * real name and identity number) and tells the user tab to show the logged-out state.
 */
fun logout() {
    KvStore.putBoolean("login", false)
    // Strings are set to empty rather than removed, so readers get an empty string for each.
    for (key in arrayOf("token", "user_id", "phone", "real_name", "identify_no")) {
        KvStore.putString(key, "")
    }
    AppEventBus.instance.post(RefreshUiEvent())
}
