/*
 * Sets a TextView's background resource, then its text color and text, resolving both ids through
 * AppContextHolder.
 */
package ui;

import android.widget.TextView;

import app.common.AppContextHolder;

public final class TextViewStyler {

    public static void applyTextStyle(TextView tv, int bgRes, int textColorRes, int textRes) {
        tv.setBackgroundResource(bgRes);
        tv.setTextColor(AppContextHolder.getColor2(textColorRes));
        tv.setText(AppContextHolder.getString2(textRes));
    }
}
