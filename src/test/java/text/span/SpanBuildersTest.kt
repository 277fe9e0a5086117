/*
 * Tests the span builders. Each appended run of SpanTextBuilder must keep its own range and style.
 * A clickable range must colour its text, forward clicks and make the TextView clickable. Ranges
 * given as a start and a length must give the same span range whether MultiSpanBuilder or
 * SpanUtils.build applies them.
 */
package text.span

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.meldaza.android.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class SpanBuildersTest : AppTest() {

    /**
     * Finds the single span of type T and gives its start and end. single throws if there are none
     * or several, so each call also checks the count.
     */
    private inline fun <reified T> Spanned.range(): Pair<Int, Int> =
        getSpans(0, length, T::class.java).single().let { getSpanStart(it) to getSpanEnd(it) }

    @Test
    fun appendedRunsKeepTheirOwnRangeAndStyle() {
        // "ab" takes indices 0 to 2 with red bold text, and "cde" takes 2 to 5 with size 20 and an
        // underline.
        val text = SpanTextBuilder()
            .append("ab", SpanConfig.StyleConfig().apply { textColor = Color.RED; bold = true })
            .append("cde", SpanConfig.StyleConfig().apply { textSize = 20; underline = true })
            .build()
        assertEquals("abcde", text.toString())
        assertEquals(0 to 2, text.range<ForegroundColorSpan>())
        assertEquals(Color.RED, text.getSpans(0, 5, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(0 to 2, text.range<StyleSpan>())
        assertEquals(Typeface.BOLD, text.getSpans(0, 5, StyleSpan::class.java).single().style)
        assertEquals(2 to 5, text.range<AbsoluteSizeSpan>())
        assertEquals(2 to 5, text.range<UnderlineSpan>())
    }

    @Test
    fun aClickableRangeKeepsItsColourAndMakesTheTextViewClickable() {
        var clicked: View? = null
        // createSpan only makes the span. The test itself replaces the "{$}" found at index 5 with
        // a 4-character text, and then records a Range of start 5 and length 4, which gives the
        // span 5 to 9.
        val builder = MutableSpanBuilder("read {$} now")
        val span = builder.createSpan(SpanConfig.Clickable().apply { color = Color.BLUE; onClick = View.OnClickListener { clicked = it } })
        val at = builder.text.indexOf("{$}", builder.searchStart)
        builder.text = builder.text.replace(at, at + 3, "《协议》")
        builder.spans.add(SpanAction.Range(span, at, 4))
        val view = TextView(RuntimeEnvironment.getApplication())
        builder.applyTo(view)

        val text = view.text as Spanned
        assertEquals("read 《协议》 now", text.toString())
        assertEquals(5 to 9, text.range<ClickableSpan>())
        assertEquals(5 to 9, text.range<ForegroundColorSpan>())
        // Drawing with a black paint must leave the clickable span's blue colour on the paint.
        val paint = TextPaint().apply { color = Color.BLACK }
        text.getSpans(0, text.length, ClickableSpan::class.java).single().apply {
            updateDrawState(paint)
            onClick(view)
        }
        assertEquals(Color.BLUE, paint.color)
        assertSame(view, clicked)
        // Applying the spans must also set LinkMovementMethod, so the span receives clicks, and a
        // highlight colour of 0.
        assertTrue(view.movementMethod is LinkMovementMethod)
        assertEquals(0, view.highlightColor)

        // Ranges take a start and a length, whichever builder holds them.
        val multi = MultiSpanBuilder()
        multi.text.append("￥12/kg")
        // Segment(span, 1, 2) on "￥12/kg" covers "12", which is characters 1 to 3.
        multi.spans.add(SpanAction.Segment(multi.createSpan(SpanConfig.TextStyle().apply { bold = true }), 1, 2))
        assertEquals(1 to 3, multi.buildSpannable().range<StyleSpan>())
        assertEquals(1 to 3, SpanUtils.build("￥12/kg", multi.spans).range<StyleSpan>())
    }
}
