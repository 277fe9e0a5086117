/*
 * Draws ArrowDrawable into square bitmaps and samples pixels: red along the shaft, at both ends of
 * the head's width and at the tip, and transparent in the top corners. It then checks that the
 * same shape is drawn again after the bounds change to a smaller square.
 */
package app.ui.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.meldaza.android.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class ArrowDrawableTest : AppTest() {

    /**
     * setBounds must come before draw because the outline is sized from the bounds, and a new
     * bitmap starts fully transparent, so a pixel value of 0 marks a spot that was never painted.
     */
    private fun draw(arrow: ArrowDrawable, size: Int): Bitmap {
        arrow.setBounds(0, 0, size, size)
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { arrow.draw(Canvas(it)) }
    }

    @Test
    fun theArrowFillsItsBoundsPointingDown() {
        val arrow = ArrowDrawable().apply { setColor(Color.RED) }
        val big = draw(arrow, 225)
        // The shaft runs down the middle from the top, the head spans the full width at mid height,
        // the tip touches the bottom; the top corners stay empty.
        assertEquals(Color.RED, big.getPixel(112, 2))
        assertEquals(Color.RED, big.getPixel(3, 113))
        assertEquals(Color.RED, big.getPixel(221, 113))
        assertEquals(Color.RED, big.getPixel(112, 220))
        assertEquals(0, big.getPixel(5, 5))
        assertEquals(0, big.getPixel(220, 5))
        // New bounds rebuild the outline at the new size.
        val small = draw(arrow, 100)
        assertEquals(Color.RED, small.getPixel(50, 2))
        assertEquals(Color.RED, small.getPixel(50, 97))
        assertEquals(0, small.getPixel(3, 3))
    }
}
