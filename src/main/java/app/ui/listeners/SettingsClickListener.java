/*
 * Dispatches clicks on the settings page by a fixed mode number. Depending on the mode it opens
 * the personal, account-manager, web introduction or about page, closes the page, or asks for
 * logout confirmation through a dialog.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.meldaza.android.R;
import com.meldaza.android.page.user.AboutActivity;
import com.meldaza.android.page.user.AccountManagerActivity;
import com.meldaza.android.page.user.PersonalActivity;
import com.meldaza.android.page.user.SettingsActivity;
import com.meldaza.android.page.web.WebActivity;
import app.common.AppContextHolder;
import dialog.AlertDialog;

final public class SettingsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int mode;

    public SettingsClickListener(SettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Modes map as 0 back, 1 account manager, 2 logout, 3 personal info and 4 introduction.
        // Any other value, such as 5, opens the about page through the default branch.
        switch (mode) {
            case MODE_PERSONAL_INFO:
                activity.startActivity(new Intent(activity, PersonalActivity.class));
                break;
            case MODE_BACK:
                activity.finish();
                break;
            case MODE_LOGOUT:
                // Logout does not happen on this click. A dialog shows the logout hint, and only
                // its confirm button runs LogoutClick with the activity.
                AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(activity);
                final String message = activity.getString(R.string.logout_hint);

                builder.params.message = message;
                builder.setPositiveButton(AppContextHolder.getString2(R.string.confirm), new LogoutClick(activity));
                builder.create().show();
                break;
            case MODE_ACCOUNT_MANAGER:
                activity.startActivity(new Intent(activity, AccountManagerActivity.class));
                break;
            case MODE_INTRODUCTION:
                final Intent intent = new Intent(activity, WebActivity.class);
                // The web page gets its address from the extra_url extra. Here that address points
                // at an HTML page bundled in the app's assets.
                intent.putExtra("extra_url", "file:///android_asset/platform.html");
                activity.startActivity(intent);
                break;
            default:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
        }
    }

    /**
     * These private numbers must match the raw ints that creators of this listener pass as mode.
     * Nothing checks that they agree.
     */
    private final static int MODE_PERSONAL_INFO = 3;
    private final static int MODE_BACK = 0;
    private final static int MODE_LOGOUT = 2;
    private final static int MODE_ACCOUNT_MANAGER = 1;
    private final static int MODE_INTRODUCTION = 4;

}
