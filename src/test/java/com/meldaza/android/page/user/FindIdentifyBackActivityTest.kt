/*
 * Drives the identity-recovery screen through Robolectric and judges each outcome by the latest
 * toast and by whether the screen is finishing. The accepted case and the mismatch case first log
 * in with different phone numbers, so the backend answers for each account. The validation case
 * logs in no one, because its inputs are refused before any request goes out.
 */
package com.meldaza.android.page.user

import android.view.View
import android.widget.EditText
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.logIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class FindIdentifyBackActivityTest : AppTest() {

    /**
     * Each call builds a new activity, so two submissions in one test never share field text.
     */
    private fun submit(name: String, id: String): FindIdentifyBackActivity {
        val screen = Robolectric.buildActivity(FindIdentifyBackActivity::class.java).setup().get()
        screen.v<EditText>(R.id.et_name).setText(name)
        screen.v<EditText>(R.id.et_id).setText(id)
        screen.v<View>(R.id.btn_submit).performClick()
        return screen
    }

    @Test
    fun acceptsTheRightNameAndId() {
        logIn("13900000001")
        val screen = submit("张三", "520382199001011234")
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.find_id_back_success) }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun refusesAMissingNameAndA17CharacterIdBeforeSending() {
        // A name of one space counts as missing, and an ID number of 17 characters, one short of
        // 18, is refused locally.
        val noName = submit(" ", "520382199001011234")
        assertEquals(noName.getString(R.string.input_real_name_first), ShadowToast.getTextOfLatestToast())
        val shortId = submit("张三", "52038219900101123")
        assertEquals(shortId.getString(R.string.input_identify_no_first), ShadowToast.getTextOfLatestToast())
        // The sleep and idle leave room for any stray server answer; exactly two toasts then
        // proves only the two local refusals were shown.
        Thread.sleep(300)
        idle()
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(shortId.isFinishing)
    }

    @Test
    fun aNameThatDoesNotMatchShowsTheServerMessage() {
        logIn("13900000002")
        val screen = submit("李四", "520382199001011234")
        waitUntil { ShadowToast.getTextOfLatestToast() == "身份信息不匹配" }
        assertFalse(screen.isFinishing)
    }
}
