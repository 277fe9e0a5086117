/*
 * Routes clicks on a UserFragment's entries by the int given at construction. Kind 0 opens
 * SettingsActivity, kinds 5 and 6 open fixed pages in WebActivity, and kind 4 asks for
 * confirmation in a dialog. Kinds 1 to 3, and every other value, hand a click action to
 * AppUtils.runAction.
 */
package app.ui.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldaza.android.R;
import com.meldaza.android.page.user.SettingsActivity;
import com.meldaza.android.page.web.WebActivity;

import app.base.BaseFragment;

import dialog.AlertDialog;

import util.AppUtils;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final UserFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.fragment;

                Context context = baseFragment.getUiContext();
                // The fragment's UI context both builds the explicit Intent and starts the
                // activity.
                context.startActivity(new Intent(context, SettingsActivity.class));
                return;
            case 1:
                UserFragment fragment = this.fragment;

                AppUtils.runAction(fragment, new PersonalInfoClick(fragment));
                return;
            case 2:
                fragment = this.fragment;
                AppUtils.runAction(fragment, new TradeRecordsClick(fragment));
                return;
            case 3:
                fragment = this.fragment;
                AppUtils.runAction(fragment, new QrCodeClick(fragment));
                return;
            case 4:
                fragment = this.fragment;
                context = fragment.getUiContext();
                // The dialog message is the call_service string, and a confirm press is handled by
                // a CallServiceListener bound to this fragment.
                AlertDialog.AlertParams params = new AlertDialog.AlertParams(context);
                String string = fragment.getString(R.string.call_service);
                params.message = string;
                params.confirmListener = new CallServiceListener(fragment);
                new AlertDialog(params).show();
                return;
            case 5:
                baseFragment = this.fragment;

                // Loads a page bundled in the app's assets rather than from the network.
                WebActivity.start(baseFragment.getUiContext(), "file:///android_asset/platform.html");
                return;
            case 6:
                baseFragment = this.fragment;

                WebActivity.start(baseFragment.getUiContext(), "https://admin.provider.example/privacy.html");
                return;
            default:
                fragment = this.fragment;

                // Any kind not matched above, including negatives, falls through to a
                // RealNameAuthClick.
                AppUtils.runAction(fragment, new RealNameAuthClick(fragment));
        }
    }

    public SettingsClickListener(UserFragment userFragment, int i) {
        this.kind = i;
        // The switch has only a default branch, so every kind stores the fragment.
        switch (i) {
            default:
                this.fragment = userFragment;
        }
    }
}
