/*
 * Opens the settings screen for a logged-in account before each test, then checks the account
 * rows, the account-manager link and logout. confirmLogout clicks logout, confirms the dialog and
 * idles, so the session clearing and the start of login are done before any assertion.
 */
package com.meldaza.android.page.user

import android.view.View
import app.support.KvStore
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.logIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

class SettingsActivityTest : AppTest() {

    private lateinit var settings: SettingsActivity

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Before
    fun openLoggedIn() {
        logIn("13800000001")
        // Drains any activity started during login, so lastStarted later sees only what settings
        // started.
        lastStarted()
        settings = open()
    }

    @Test
    fun accountRowsShowOnlyWhileLoggedIn() {
        for (id in listOf(R.id.fl_account_manager, R.id.btn_logout, R.id.fl_personal_info)) {
            assertEquals(View.VISIBLE, settings.v<View>(id).visibility)
        }
        confirmLogout()
        // Row visibility is set when the screen is built, so a fresh screen is opened after logout
        // to see the rows hidden.
        val loggedOut = open()
        for (id in listOf(R.id.fl_account_manager, R.id.btn_logout, R.id.fl_personal_info)) {
            assertEquals(View.GONE, loggedOut.v<View>(id).visibility)
        }
    }

    private fun confirmLogout() {
        settings.v<View>(R.id.btn_logout).performClick()
        confirm(latestDialog())
        idle()
    }

    @Test
    fun accountManagerRowOpensTheAccountManager() {
        settings.v<View>(R.id.fl_account_manager).performClick()
        assertEquals(AccountManagerActivity::class.java.name, lastStarted()!!.component!!.className)
    }

    @Test
    fun logoutClearsTheSessionAndOpensLogin() {
        confirmLogout()
        assertFalse(KvStore.getBoolean2("login"))
        // Logout empties the token and user id as well as clearing the flag.
        assertEquals("", KvStore.getString2("token"))
        assertEquals("", KvStore.getString2("user_id"))
        assertEquals(LoginActivity::class.java.name, lastStarted()!!.component!!.className)
        assertTrue(settings.isFinishing)
    }
}
