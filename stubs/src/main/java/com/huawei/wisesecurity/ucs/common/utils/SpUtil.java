// Stand-in for the Huawei UCS credential SDK (not served): its preference helper, on Android's
// SharedPreferences.
package com.huawei.wisesecurity.ucs.common.utils;

import android.content.Context;

public final class SpUtil {
    public static final String NAME = "ucs_sp";

    public static void putInt(String key, int value, Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

}
