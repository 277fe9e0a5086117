package app.ui.listeners2;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

/**
 * Every kind forwards the touch to the same gesture detector; kind only names the tab:
 * home, products or user.
 */
public final class TouchForwarder implements View.OnTouchListener {
    public final int kind;
    public final GestureDetectorCompat detector;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The target's onTouchEvent result is returned, so the target decides whether the
        // event is consumed.
        return detector.onTouchEvent(event);
    }

    public TouchForwarder(GestureDetectorCompat detector, int i) {
        this.kind = i;
        this.detector = detector;
    }
}
