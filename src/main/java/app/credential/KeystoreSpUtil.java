/*
 * Static helpers that check for Android 7.0 (N) or later and zero two stored keystore integer
 * flags through SpUtil.
 */
package app.credential;

import android.content.Context;
import android.os.Build;

import com.huawei.wisesecurity.ucs.common.utils.SpUtil;

public class KeystoreSpUtil {
    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static void resetKeystoreFlag(Context context) {
        SpUtil.putInt("ucs_keystore_sp_key_t", 0, context);
    }

    public static void resetEcKeystoreFlag(Context context) {
        SpUtil.putInt("ucs_ec_keystore_sp_key_t", 0, context);
    }
}
