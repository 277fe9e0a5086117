/*
 * Handles clicks on the identity recovery screen: code 0 closes it, and any other code validates
 * the entered real name and ID number before sending them for verification. Checks run in order:
 * an empty name shows one toast, then an ID that is not 18 characters long shows another. Only
 * when both pass is the stored phone number sent, with the ID and name, to the auth service's
 * verifyIdentity. The request is bound to the activity lifecycle, and its result goes to
 * FindIdBackObserver.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.meldaza.android.R;
import com.meldaza.android.page.user.FindIdentifyBackActivity;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import autodispose2.lifecycle.CorrespondingEventsFunction;
import ha.ApiResult;
import io.reactivex.rxjava3.core.Observable;
import kotlin.text.StringsKt;

import app.api.mapper.AuthServiceHolder;
import app.common.AppContextHolder;
import app.common.RequestExtensionsKt;
import app.common.SchedulerDefaults;
import app.support.KvStore;
import app.ui.binding.FormBinding;

import java.util.Objects;

public final class FindIdentifyBackClickListener implements View.OnClickListener {

  public final int action;
  public final FindIdentifyBackActivity activity;

  public FindIdentifyBackClickListener(FindIdentifyBackActivity activity, int actionId) {
    this.action = actionId;
    this.activity = activity;
  }

  @Override
  public final  void onClick(View v) {
    switch (action){
      case 0: {
        Activity act = activity;
        act.finish();
        break;
      }
      default: {
        FindIdentifyBackActivity activity = this.activity;
        // secondaryInput holds the real name and input holds the ID number; both pass through
        // StringsKt.trim before any check.
        String realName = StringsKt.trim(((FormBinding) activity.getBinding()).secondaryInput.getText().toString()).toString();
        String identifyNo = StringsKt.trim(((FormBinding) activity.getBinding()).input.getText().toString()).toString();
        // The name is checked before the ID, so when both are empty only the name toast shows.
        if (realName.length() == 0) {
          AppContextHolder.showToast(activity.getString(R.string.input_real_name_first));
        } else if (identifyNo.length() != 0 && identifyNo.length() == 18) {
          // The phone number is not taken from this form but read from KvStore under the key
          // "phone".
          String phone = KvStore.INSTANCE.getString("phone");
          AuthServiceHolder holder = (AuthServiceHolder) activity.authServiceHolder.getValue();
          // If the lazily provided holder is null, this throws NullPointerException before any
          // request is made.
          Objects.requireNonNull(holder);
          Observable<ApiResult> source = SchedulerDefaults.applySchedulers(RequestExtensionsKt.mapToHomeData(holder.service.verifyIdentity(phone, identifyNo, realName)));
          // Because the event is set to ON_DESTROY just above, the else branch is the one taken.
          Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
          ObservableSubscribeProxy<ApiResult> proxy;
          if (event == null) {
            Lifecycle lifecycle = activity.getLifecycle();
            CorrespondingEventsFunction<Lifecycle.Event> correspondingEvents = AndroidLifecycleScopeProvider.from(lifecycle).correspondingEvents();
            AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(lifecycle,
                    correspondingEvents);
            proxy = source.to(AutoDispose.autoDisposable(provider));
          } else {
            Lifecycle lifecycle = activity.getLifecycle();
            Lifecycle.Event untilEvent = event;
            // The subscription is disposed when the activity reaches ON_DESTROY, so a late
            // response is not delivered to FindIdBackObserver.
            AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(lifecycle,
                    untilEvent);
            proxy = source.to(AutoDispose.autoDisposable(provider));
          }
          proxy.subscribe(new FindIdBackObserver(activity));
        } else {
          AppContextHolder.showToast(activity.getString(R.string.input_identify_no_first));
        }
        break;
      }
    }
  }

}
