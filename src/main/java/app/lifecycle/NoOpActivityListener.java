/*
 * Supplies an ActivityCallback that accepts every activity and does nothing; the constructor's int
 * is ignored.
 */
package app.lifecycle;

import android.app.Activity;

import callbacks.ActivityCallback;

public final class NoOpActivityListener implements ActivityCallback {
    public NoOpActivityListener(int i) {
    }

    @Override
    public void onActivity(Activity activity) {
        // deliberately ignored
    }
}
