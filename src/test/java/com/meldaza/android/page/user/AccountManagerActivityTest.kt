/*
 * Checks the account management screen. One entry opens FindIdentifyBackActivity. Confirming the
 * cancellation dialog must log out, show a success toast, return to MainActivity and remove the
 * customer from the backend.
 */
package com.meldaza.android.page.user

import android.view.View
import app.support.KvStore
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.logIn
import com.meldaza.android.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class AccountManagerActivityTest : AppTest() {

    @Test
    fun findIdentityBackEntryOpensItsScreen() {
        val manager = Robolectric.buildActivity(AccountManagerActivity::class.java).setup().get()
        manager.v<View>(R.id.rl_find_identify_back).performClick()
        assertEquals(FindIdentifyBackActivity::class.java.name, lastStarted()!!.component!!.className)
    }

    @Test
    fun cancelAccountRemovesTheCustomerAndLogsOut() {
        logIn("13800000002")
        lastStarted()
        val manager = Robolectric.buildActivity(AccountManagerActivity::class.java).setup().get()
        manager.v<View>(R.id.rl_account_cancellation).performClick()
        confirm(latestDialog())
        // The login flag clears only after the backend's answer arrives on another thread, hence
        // the wait.
        waitUntil { !KvStore.getBoolean2("login") }
        assertEquals(manager.getString(R.string.cancellation_success), ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, lastStarted()!!.component!!.className)
        // The backend no longer holds customer 2: the same phone now registers as a new customer.
        logIn("13800000002")
        // The new registration must get a user_id other than "2", which shows customer 2 is gone
        // from the backend.
        assertNotEquals("2", KvStore.getString2("user_id"))
    }
}
