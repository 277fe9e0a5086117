/*
 * Click handler for the about screen that acts on an action code fixed at construction. Code 0
 * closes the activity; any other code opens an external web page through an ACTION_VIEW intent.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldaza.android.page.user.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {

  public final int action;
  public final AboutActivity activity;

  public  AboutClickListener(AboutActivity aboutActivity, int actionId) {
    this.action = actionId;
    this.activity = aboutActivity;
  }

  @Override
  public final  void onClick(View v) {
    switch (action){
      case 0: {
        Activity act = activity;
        act.finish();
        break;
      }
      // Every code except 0 lands here, so 1 and -1 behave the same.
      default: {
        Activity act = activity;
        Uri url = Uri.parse("https://beian.miit.gov.cn");
        act.startActivity(new Intent(Intent.ACTION_VIEW, url));
        break;
      }
    }
  }

}
