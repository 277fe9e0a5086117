/*
 * Checks the profile screen for two logged-in accounts. open logs in, builds the activity and
 * waits for the phone row to fill, which marks the profile answer as arrived. The first account
 * already has an address, so its row shows it and is disabled. The second has none, so its row is
 * enabled and leads through a warning dialog and an input dialog to an address update.
 */
package com.meldaza.android.page.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.logIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class PersonalActivityTest : AppTest() {

    private fun open(phone: String): PersonalActivity {
        logIn(phone)
        val personal = Robolectric.buildActivity(PersonalActivity::class.java).setup().get()
        // The phone row serves as the signal that the profile answer has been applied to every
        // row.
        waitUntil { personal.v<TextView>(R.id.tv_phone).text.isNotEmpty() }
        return personal
    }

    private fun text(personal: PersonalActivity, id: Int) = personal.v<TextView>(id).text.toString()

    @Test
    fun showsTheProfileRowsWithTheStoredAddressLocked() {
        val personal = open("13800000001")
        assertEquals("张三", text(personal, R.id.tv_name))
        assertEquals("13800000001", text(personal, R.id.tv_phone))
        assertEquals("2024-03-01", text(personal, R.id.tv_register_time))
        assertEquals("贵州省遵义市仁怀市中枢街道1号", text(personal, R.id.tv_address))
        assertFalse(personal.v<View>(R.id.rl_address).isEnabled)
    }

    @Test
    fun addressDialogsSubmitAnAddressThatThenShowsWithItsRowDisabled() {
        val personal = open("13800000002")
        val row = personal.v<View>(R.id.rl_address)
        assertTrue(row.isEnabled)
        row.performClick()
        val warning = latestDialog()!!
        assertTrue(texts(warning.window!!.decorView).any { it.contains(personal.getString(R.string.address_warning)) })
        // Confirming the warning opens the input dialog, which then becomes the latest dialog.
        confirm(warning)
        val input = latestDialog()!!
        assertTrue(texts(input.window!!.decorView).contains(personal.getString(R.string.input_address)))
        input.findViewById<EditText>(R.id.et_dialog_input)!!.setText("贵州省遵义市仁怀市中枢街道9号")
        confirm(input)
        // After the success toast the row shows the new address and turns disabled, the same state
        // as an account that had an address from the start.
        waitUntil { ShadowToast.getTextOfLatestToast() == personal.getString(R.string.update_address_success) }
        assertEquals("贵州省遵义市仁怀市中枢街道9号", text(personal, R.id.tv_address))
        assertFalse(row.isEnabled)
        // The server holds it too: the screen opened again shows it.
        val again = Robolectric.buildActivity(PersonalActivity::class.java).setup().get()
        // The row reads 未填写 until the server's answer arrives.
        waitUntil { text(again, R.id.tv_address) == "贵州省遵义市仁怀市中枢街道9号" }
    }
}
