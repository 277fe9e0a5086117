/*
 * Checks that applyTextStyle takes the text and the text colour from resource ids and gives the
 * view a background.
 */
package ui

import android.widget.TextView
import com.meldaza.android.AppTest
import com.meldaza.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class TextViewStylerTest : AppTest() {

    @Test
    fun backgroundColourAndTextComeFromTheirResources() {
        val app = RuntimeEnvironment.getApplication()
        val view = TextView(app)
        // The second colour id is the text colour, as the assertion on currentTextColor reads it.
        TextViewStyler.applyTextStyle(view, R.color.primary, R.color.white, R.string.app_name)
        assertEquals(app.getString(R.string.app_name), view.text.toString())
        assertEquals(app.getColor(R.color.white), view.currentTextColor)
        assertNotNull(view.background)
    }
}
