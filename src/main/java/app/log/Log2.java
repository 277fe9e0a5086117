/*
 * Three static wrappers for the debug, info and error levels; note that log writes at info, not
 * debug.
 */
package app.log;

import android.util.Log;

/**
 * The app's tag-and-message logger over android.util.Log (also reached as logging.Log2).
 */
public class Log2 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
