package app.ui.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.meldaza.android.page.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind forwards the touch to the same target. Kind only changes the name given to the check:
 * home, products or user.
 */
public final class TouchForwarder implements View.OnTouchListener {
    public final int kind;
    public final m0.e_2 container;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                m0.e_2 tabContainer = this.container;
                int i = MainActivity.DEFAULT_TAB_INDEX;
                Intrinsics.j(tabContainer, "$home");
                // The target's onTouchEvent result is returned, so the target decides whether the
                // event is consumed.
                return ((m0.e_2.b_2) tabContainer.a).a.onTouchEvent(event);
            case 1:
                tabContainer = this.container;
                i = MainActivity.DEFAULT_TAB_INDEX;
                Intrinsics.j(tabContainer, "$products");
                return ((m0.e_2.b_2) tabContainer.a).a.onTouchEvent(event);
            default:
                tabContainer = this.container;
                i = MainActivity.DEFAULT_TAB_INDEX;
                Intrinsics.j(tabContainer, "$user");
                return ((m0.e_2.b_2) tabContainer.a).a.onTouchEvent(event);
        }
    }

    public TouchForwarder(m0.e_2 tabContainer, int i) {
        this.kind = i;
        this.container = tabContainer;
    }
}
