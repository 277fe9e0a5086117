package app.ui.listeners2

import android.content.DialogInterface

/** The call-service dialog's confirm action: [DialPhoneListener] under the name SettingsClickListener uses. */
class CallServiceListener(fragment: UserFragment) : (DialogInterface) -> Unit by DialPhoneListener(fragment)
