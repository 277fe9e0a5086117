/*
 * Draws a filled downward arrow, a shaft plus a head, sized to the drawable bounds with the paint
 * inherited from PaintDrawable. The outline is cached in path and rebuilt only when the width or
 * height differs from the last draw.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.PaintDrawable;

public class ArrowDrawable extends PaintDrawable {

    public final Path path = new Path();
    /**
     * Both start at 0, so zero-size bounds on the first draw skip the rebuild and draw an empty
     * path.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();

        int w = rect.width();
        int h = rect.height();

        // rebuild the downward arrow outline only when the bounds change
        if (lastWidth != w || lastHeight != h) {
            lastWidth = w;
            lastHeight = h;

            // Integer arithmetic: a width of 225 gives a thickness of 30, and a width of 100 gives
            // 13.
            int thickness = w * 30 / 225;

            path.reset();

            // For a thickness of 30, diag is about 21.2 and arrowLen about 42.4.
            float diag = thickness * 0.70710677f;
            float arrowLen = thickness / 0.70710677f;

            // The outline starts at the tip at bottom centre and runs out to the left wing, inward
            // along it, then up the left edge of the shaft. It crosses the top, comes down the
            // right edge and goes out to the right wing before closing.
            path.moveTo(w / 2f, h);
            path.lineTo(0, h / 2f);
            path.lineTo(diag, h / 2f - diag);
            path.lineTo(w / 2f - thickness / 2f, h - arrowLen - thickness / 2f);
            path.lineTo(w / 2f - thickness / 2f, 0);
            path.lineTo(w / 2f + thickness / 2f, 0);
            path.lineTo(w / 2f + thickness / 2f, h - arrowLen - thickness / 2f);
            path.lineTo(w - diag, h / 2f - diag);
            path.lineTo(w, h / 2f);
            path.close();
        }

        canvas.drawPath(path, mPaint);
    }
}
