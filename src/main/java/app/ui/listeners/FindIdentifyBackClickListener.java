package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.meldaza.android.R;
import com.meldaza.android.page.user.FindIdentifyBackActivity;

import androidx.lifecycle.Lifecycle;

import app.api.mapper.AuthServiceHolder;
import app.common.AppContextHolder;
import app.common.RequestExtensionsKt;
import app.common.SchedulerDefaults;
import app.support.KvStore;
import app.ui.binding.FormBinding;

import java.util.Objects;

/**
 * Action 0 closes the screen; every other value checks the name and ID number and sends them for
 * verification.
 */
public final class FindIdentifyBackClickListener implements View.OnClickListener {

  public final int action;
  public final FindIdentifyBackActivity activity;

  public  FindIdentifyBackClickListener(FindIdentifyBackActivity aboutActivity, int actionId) {
    this.action = actionId;
    this.activity = aboutActivity;
  }

  @Override
  public final  void onClick(View v) {
    switch (action){
      case 0: {
        Activity act = activity;
        int defaultValue = FindIdentifyBackActivity.DEFAULT_VALUE;
        x1.a_2.j(act, "this$0");
        act.finish();
        break;
      }
      default: {
        FindIdentifyBackActivity activity = this.activity;
        int defaultValue = FindIdentifyBackActivity.DEFAULT_VALUE;
        x1.a_2.j(activity, "this$0");
        // secondaryInput holds the real name and input holds the ID number; both pass through
        // cd.n_2.K before any check.
        String realName = cd.n_2.K(((FormBinding) activity.getBinding()).secondaryInput.getText().toString()).toString();
        String identifyNo = cd.n_2.K(((FormBinding) activity.getBinding()).input.getText().toString()).toString();
        // The name is checked first, so an empty name hides any ID number error.
        if (realName.length() == 0) {
          AppContextHolder.showToast$default(activity.getString(R.string.input_real_name_first), 0, 2);
        } else if (identifyNo.length() != 0 && identifyNo.length() == 18) {
          // The phone is read from the store under "phone", not from this screen.
          String phone = KvStore.getString$default(KvStore.INSTANCE, "phone", null, 2);
          AuthServiceHolder holder = (AuthServiceHolder) activity.authServiceHolder.getValue();
          Objects.requireNonNull(holder);
          sb.g_2 source = SchedulerDefaults.applySchedulers(RequestExtensionsKt.mapToHomeData(holder.service.verifyIdentity(phone, identifyNo, realName)));
          // event is a non-null constant, so the branch below always scopes the stream to the
          // activity lifecycle with ON_DESTROY.
          Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
          p1.j_2 proxy;
          if (event == null) {
            int providerConstant = autodispose2.androidx.lifecycle.a_2.c;
            Lifecycle lifecycle = activity.getLifecycle();
            r1.a_2 correspondingEvents = r1.a_2.a_5;
            autodispose2.androidx.lifecycle.a_2 provider = new autodispose2.androidx.lifecycle.a_2(lifecycle,
                    correspondingEvents);
            p1.m_2 scope = new p1.m_2(provider);
            zb.a_2 completable = new zb.a_2(scope);
            Object converted = source.n(new p1.d_2(completable));
            x1.a_2.i(converted, "{\n    this.to(\n      Aut\u2026eOwner)\n      )\n    )\n  }");
            proxy = (p1.j_2) converted;
          } else {
            int providerConstant = autodispose2.androidx.lifecycle.a_2.c;
            Lifecycle lifecycle = activity.getLifecycle();
            autodispose2.androidx.lifecycle.a_2.b_2 untilEvent = new autodispose2.androidx.lifecycle.a_2.b_2(event);
            autodispose2.androidx.lifecycle.a_2 provider = new autodispose2.androidx.lifecycle.a_2(lifecycle,
                    untilEvent);
            p1.m_2 scope = new p1.m_2(provider);
            zb.a_2 completable = new zb.a_2(scope);
            Object converted = source.n(new p1.d_2(completable));
            x1.a_2.i(converted, "{\n    this.to(\n      Aut\u2026      )\n      )\n    )\n  }");
            proxy = (p1.j_2) converted;
          }
          // FindIdBackObserver receives the verification result.
          proxy.f(new FindIdBackObserver(activity));
        } else {
          AppContextHolder.showToast$default(activity.getString(R.string.input_identify_no_first), 0, 2);
        }
        break;
      }
    }
  }

}
