/*
 * A callback that receives an Activity through its single method, onActivity.
 */
package callbacks;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
