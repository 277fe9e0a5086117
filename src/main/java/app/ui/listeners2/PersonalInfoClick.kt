/*
 * Opens the personal info screen with the fragment's UI context when invoked.
 */
package app.ui.listeners2

import com.meldaza.android.page.user.PersonalActivity

class PersonalInfoClick(private val fragment: UserFragment) : () -> Unit {

  override fun invoke() {
    PersonalActivity.start(fragment.requireUiContext())
  }
}
