/*
 * Stand-in for Tencent Bugly's crash reporting service (com.tencent.bugly.crashreport): the service cannot be
 * reached from here, so init records the call and reports nothing. Only the member the app calls.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {

    /** The app id of the last init, or null before it. */
    public static volatile String initializedAppId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // Installs no crash handler, unlike Bugly, which captures crashes.
        initializedAppId = appId;
    }
}
