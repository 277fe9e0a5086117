/*
 * Click handler for the account screen, chosen by an action code passed in the constructor. Code 0
 * opens FindIdentifyBackActivity, code 1 asks for confirmation before cancelling the account, and
 * any other code closes the activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldaza.android.R;
import com.meldaza.android.page.user.AccountManagerActivity;
import com.meldaza.android.page.user.FindIdentifyBackActivity;

import dialog.AlertDialog;

public final class AccountManagerClickListener implements View.OnClickListener {

  public final int action;
  public final AccountManagerActivity activity;

  public AccountManagerClickListener(AccountManagerActivity activity, int actionId) {
    this.action = actionId;
    this.activity = activity;
  }

  @Override
  public final  void onClick(View v) {
    switch (action){
      case 0: {
        Context context = activity;
        context.startActivity(new Intent(context, FindIdentifyBackActivity.class));
        break;
      }
      case 1: {
        AccountManagerActivity activity = this.activity;
        // The confirmation dialog takes a title, a message and a single positive button, all read
        // from string resources.
        AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(activity);
        String text = activity.getString(R.string.cancellation_hint_title);
        builder.setTitle(text);
        text = activity.getString(R.string.cancellation_hint_msg);
        // The message is written straight into the builder params because no setter is used for it
        // here.
        builder.params.message = text;
        text = activity.getString(R.string.cancellation);
        // Only pressing the positive button runs CancelAccountClick; dismissing the dialog does
        // nothing further.
        builder.setPositiveButton(text, new CancelAccountClick(activity));
        builder.create().show();
        break;
      }
      default: {
        Activity act = activity;
        act.finish();
        break;
      }
    }
  }

}
