/*
 * Handles clicks on the real-name page by mode. Mode 0 closes the activity. Any other mode checks
 * three trimmed text inputs and shows a toast for the first problem found. If all pass, it asks
 * for confirmation in a dialog whose positive action submits the values through
 * RealNameSubmitClick.
 */
package app.ui.listeners;

import android.view.View;

import com.meldaza.android.R;
import com.meldaza.android.page.user.RealNameAuthActivity;
import app.common.AppContextHolder;
import dialog.AlertDialog;
import app.text.StringUtils;

final public class RealNameClickListener implements View.OnClickListener {

    public final RealNameAuthActivity activity;
    public final int mode;

    public RealNameClickListener(RealNameAuthActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case MODE_BACK:
                activity.finish();
                break;
            default:
                // Name, number and address are read in turn from the binding's confirm, password
                // and username fields, and trimmed before any check.
                final String name = StringUtils.trim(activity.getBinding().confirm.getText().toString()).toString();
                final String identifyNo = StringUtils.trim(activity.getBinding().password.getText().toString()).toString();
                final String address = StringUtils.trim(activity.getBinding().username.getText().toString()).toString();

                // Checks run in the order name, number, address. Each failure returns at once, so
                // a click shows at most one toast.
                if (name.isEmpty()) {
                    AppContextHolder.showToast(activity.getString(R.string.input_real_name_first));
                    return;
                }

                // The number must be exactly 18 characters long. A 17- or 19-character entry shows
                // the identify-number toast and stops here.
                if (identifyNo.isEmpty() || identifyNo.length() != 18) {
                    AppContextHolder.showToast(activity.getString(R.string.input_identify_no_first));
                    return;
                }

                if (address.isEmpty()) {
                    AppContextHolder.showToast(activity.getString(R.string.input_identify_address_first));
                    return;
                }

                AlertDialog.AlertParams params = new AlertDialog.AlertParams(activity);
                params.message = AppContextHolder.getString2(R.string.address_warning2);
                params.divider = false;
                // The checked strings are captured in the submit listener. Edits made to the
                // fields while the dialog is open do not change what it submits.
                params.positiveListener = new RealNameSubmitClick(activity, name, identifyNo, address);
                AlertDialog dialog = new AlertDialog(params);
                dialog.show();
                break;
        }
    }

    private final static int MODE_BACK = 0;
}
