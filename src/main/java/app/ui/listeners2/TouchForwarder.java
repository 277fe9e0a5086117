package app.ui.listeners2;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.meldaza.android.page.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind forwards the touch to the same target. Kind only changes the name given to the check:
 * home, products or user.
 */
public final class TouchForwarder implements View.OnTouchListener {
    public final int kind;
    public final GestureDetectorCompat container;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                GestureDetectorCompat tabContainer = this.container;
                int i = MainActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(tabContainer, "$home");
                // The target's onTouchEvent result is returned, so the target decides whether the
                // event is consumed.
                return tabContainer.onTouchEvent(event);
            case 1:
                tabContainer = this.container;
                i = MainActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(tabContainer, "$products");
                return tabContainer.onTouchEvent(event);
            default:
                tabContainer = this.container;
                i = MainActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(tabContainer, "$user");
                return tabContainer.onTouchEvent(event);
        }
    }

    public TouchForwarder(GestureDetectorCompat tabContainer, int i) {
        this.kind = i;
        this.container = tabContainer;
    }
}
