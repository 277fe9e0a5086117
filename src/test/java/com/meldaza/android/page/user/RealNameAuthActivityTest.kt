/*
 * Covers the real-name form: fill builds the screen, types the name, ID number and address, and
 * presses submit. The success test first opens the main screen and shows the user tab so its badge
 * view exists. It then submits, confirms the dialog, and expects the name in KvStore, the main
 * screen started, and the badge on the still-open tab made visible. The failure test walks three
 * cases and checks each shows its own toast with no confirm dialog.
 */
package com.meldaza.android.page.user

import android.view.View
import android.widget.EditText
import app.support.KvStore
import app.ui.listeners2.await
import app.ui.listeners2.tap
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.logIn
import com.meldaza.android.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class RealNameAuthActivityTest : AppTest() {

    private fun fill(name: String, id: String, address: String): RealNameAuthActivity {
        val screen = Robolectric.buildActivity(RealNameAuthActivity::class.java).setup().get()
        screen.v<EditText>(R.id.et_name).setText(name)
        screen.v<EditText>(R.id.et_identify_id).setText(id)
        screen.v<EditText>(R.id.et_address).setText(address)
        screen.v<View>(R.id.btn_submit).performClick()
        return screen
    }

    @Test
    fun submitsAndTheUserTabShowsTheBadge() {
        logIn("13900000003")
        // The main screen is built before the form, so the badge held here is the one that must
        // change after submitting.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.v(R.id.tab_user))
        await { main.findViewById<View>(R.id.tv_real_name_auth) != null }
        val badge = main.v<View>(R.id.tv_real_name_auth)
        // Before authentication the badge is hidden.
        assertEquals(View.GONE, badge.visibility)
        val screen = fill("李四", "520382199202021234", "贵州省遵义市仁怀市中枢街道3号")
        // Valid input first asks for confirmation; only the positive button sends the request.
        confirm(latestDialog())
        await { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.real_name_auth_success) }
        assertEquals("李四", KvStore.getString2("real_name"))
        assertEquals(MainActivity::class.java.name, lastStarted()!!.component!!.className)
        await { badge.visibility == View.VISIBLE }
    }

    @Test
    fun eachMissingFieldShowsItsMessageAndNoConfirmDialog() {
        // Each case breaks one field: an empty name, a 17-character ID number, and an address of
        // one space, which counts as missing.
        val cases = listOf(
            Triple("", "520382199202021234", "地址") to R.string.input_real_name_first,
            Triple("李四", "52038219920202123", "地址") to R.string.input_identify_no_first,
            Triple("李四", "520382199202021234", " ") to R.string.input_identify_address_first,
        )
        for ((fields, message) in cases) {
            val screen = fill(fields.first, fields.second, fields.third)
            assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // No case got past its check, so no dialog was ever shown.
        assertNull(latestDialog())
    }
}
