/*
 * Stand-in for ShadowLayout (net.orandja.shadowlayout), which no registry here serves: a plain
 * FrameLayout that holds the main screen's tab bar; it draws no shadow.
 */
package net.orandja.shadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
