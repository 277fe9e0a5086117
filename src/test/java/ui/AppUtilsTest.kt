/*
 * Covers the helpers of ui.AppUtils under Robolectric. These include mapping request failures to
 * an ApiError code and a user message from string resources, price formatting, hex conversion,
 * argument checks and clamps, and list helpers. They also include view helpers for toolbar titles,
 * input hints, shape corners, elevation and permissions. Each test calls the helpers directly and
 * compares their results with literal values or with resources of the app context.
 */
package ui

import android.content.Context
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.WithHint
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.model.Product
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.gson.JsonParseException
import com.meldaza.android.AppTest
import com.meldaza.android.R
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AppUtilsTest : AppTest() {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun failuresMapToCodesAndUserMessages() {
        // This is an HTTP 404 with an empty body, and its status passes through as the ApiError
        // code.
        val http = HttpException(Response.error<Any>(404, "".toResponseBody()))
        fun mapped(t: Throwable) = AppUtils.toApiException(t).let { it.code to it.errorMessage }
        assertEquals(404 to context.getString(R.string.http_not_found), mapped(http))
        // No connection maps to 1000, a JSON parse failure to 1001 and a timeout to 1006.
        assertEquals(1000 to context.getString(R.string.server_no_connect), mapped(UnknownHostException()))
        assertEquals(1001 to context.getString(R.string.server_parse_error), mapped(JsonParseException("x")))
        assertEquals(1006 to context.getString(R.string.server_timeout_error), mapped(SocketTimeoutException()))
        // Any other failure gets 1009 and keeps its own message. Only a failure without a message
        // gets the generic server_undefine text.
        assertEquals(1009 to "odd", mapped(IllegalStateException("odd")))
        assertEquals(1009 to context.getString(R.string.server_undefine), mapped(IllegalStateException()))
        // The mapped error keeps the original failure as its cause.
        assertSame(http, AppUtils.toApiException(http).cause)
    }

    @Test
    fun pricesPrintWithoutNeedlessDecimals() {
        // "12.00" drops its zeros and "12.5" stays as it is. Text that is not a number, and null,
        // both print as "0".
        assertEquals(listOf("12", "12.5", "0", "0"),
            listOf("12.00", "12.5", "abc", null).map { AppUtils.formatNumber(Product(price = it)) })
    }

    @Test
    fun hexTextAndBytesConvertBothWays() {
        val bytes = byteArrayOf(0x0A, 0xFF.toByte(), 0)
        // The output is lower case with two digits per byte, so 0x0A gives 0a and the byte -1
        // gives ff.
        assertEquals("0aff00", AppUtils.bytesToHex(bytes))
        // Parsing accepts either case. "zz" is not hex and gives an empty array rather than an
        // exception, and null bytes print as an empty string.
        assertArrayEquals(bytes, AppUtils.hexToBytes("0AfF00"))
        assertEquals(0, AppUtils.hexToBytes("zz").size)
        assertEquals("", AppUtils.bytesToHex(null))
        assertEquals(16, AppUtils.randomBytes(16).size)
    }

    @Test
    fun checksAndClampsRefuseOrLimitBadValues() {
        // fails is true when the block throws any RuntimeException. An Error would escape it and
        // fail the test.
        fun fails(block: () -> Unit) = try { block(); false } catch (e: RuntimeException) { true }
        assertTrue(fails { AppUtils.requireArgument(false, null) })
        assertTrue(fails { AppUtils.requireNonNegative(-1) })
        assertTrue(fails { AppUtils.requireNonNull(null, "x") })
        assertTrue(fails { AppUtils.requireStateWithMessage(false, "x") })
        assertEquals(3, AppUtils.requireNonNegativeWithMessage(3, "x"))
        // Values below the range take the minimum and values above it take the maximum, so -1
        // gives 0 and 12 gives 9.
        assertEquals(listOf(0f, 1f, 0.5f), listOf(-1f, 2f, 0.5f).map { AppUtils.clampFloat(it, 0f, 1f) })
        assertEquals(listOf(0, 9, 5), listOf(-1, 12, 5).map { AppUtils.clampInt(it, 0, 9) })
        try {
            // OutOfMemoryError must come back out. The plain IllegalStateException passed
            // afterwards must not, or it would end the test.
            AppUtils.rethrowFatal(OutOfMemoryError())
            throw AssertionError("a fatal error must be rethrown")
        } catch (expected: OutOfMemoryError) {
        }
        AppUtils.rethrowFatal(IllegalStateException())
    }

    @Test
    fun listHelpersGiveTheKotlinForms() {
        assertEquals(listOf(1), AppUtils.singletonListOf(1))
        assertEquals(listOf(1, 2), AppUtils.listOfElements(1, 2))
        assertEquals(arrayListOf(1, 2), AppUtils.mutableListOfElements(1, 2).apply { assertTrue(this is ArrayList) })
        // An empty list gives an empty list, and a list of two comes back as the same object.
        assertEquals(emptyList<Int>(), AppUtils.toSingleOrEmpty(emptyList<Int>()))
        val two = listOf(1, 2)
        assertSame(two, AppUtils.toSingleOrEmpty(two))
        assertEquals(1, AppUtils.lastIndexOfList(two))
    }

    @Test
    fun viewHelpersFindTheTitleAndTheHint() {
        val toolbar = Toolbar(context).apply { title = "Title" }
        // The helper matches the toolbar child whose text equals the given title, and another
        // title gives null.
        assertEquals("Title", AppUtils.findTitleTextView(toolbar, "Title")!!.text)
        assertNull(AppUtils.findTitleTextView(toolbar, "Other"))

        // The layout implements WithHint and holds the EditText one FrameLayout down, so the hint
        // must be found on an ancestor above the direct parent.
        val layout = object : FrameLayout(context), WithHint {
            override fun getHint(): CharSequence = "Phone"
        }
        val edit = EditText(context)
        FrameLayout(context).apply { addView(edit) }.also { layout.addView(it) }
        val info = EditorInfo()
        AppUtils.applyHintText(BaseInputConnection(edit, true), info, edit)
        assertEquals("Phone", info.hintText.toString())

        // Argument 1 gives a cut corner and 7 a rounded one.
        assertTrue(AppUtils.createCornerTreatment(1) is CutCornerTreatment)
        assertTrue(AppUtils.createCornerTreatment(7) is RoundedCornerTreatment)
        val view = TextView(context).apply { background = MaterialShapeDrawable() }
        // The elevation is expected on the view's MaterialShapeDrawable background.
        AppUtils.setElevation(view, 4f)
        assertEquals(4f, (view.background as MaterialShapeDrawable).elevation)
        // A fresh Robolectric app holds no camera permission, so the check reports denied.
        assertEquals(android.content.pm.PackageManager.PERMISSION_DENIED,
            AppUtils.checkSelfPermission(context, android.Manifest.permission.CAMERA))
    }
}
