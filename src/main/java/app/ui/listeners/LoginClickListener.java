/*
 * Click handler for the login screen with three actions chosen by a constructor code. Code 0 opens
 * WebActivity on a bundled asset page. Code 1 checks the phone number and agreement box, then
 * requests an SMS code. Any other code also checks the phone, then the SMS code and the box, then
 * logs in. Each request is built from the auth service, given schedulers, and bound so it is
 * disposed at the activity's ON_DESTROY. Results go to SendSmsObserver or LoginSuccessObserver.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldaza.android.R;
import com.meldaza.android.page.user.LoginActivity;
import com.meldaza.android.page.web.WebActivity;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import autodispose2.lifecycle.CorrespondingEventsFunction;
import ha.ApiResult;
import ha.DataRes;
import io.reactivex.rxjava3.core.Observable;
import kotlin.text.StringsKt;

import app.api.mapper.AuthServiceHolder;
import app.api.mapper.UserMapper;
import app.common.AppContextHolder;
import app.common.RequestExtensionsKt;
import app.common.SchedulerDefaults;
import app.model.Customer;
import app.ui.binding.ConstraintFormBinding;

import java.util.Objects;

public final class LoginClickListener implements View.OnClickListener {

  public final int action;
  public final LoginActivity activity;

  public LoginClickListener(LoginActivity activity, int actionId) {
    this.action = actionId;
    this.activity = activity;
  }

  @Override
  public final  void onClick(View v) {
    switch (action){
      case 0: {
        Context context = activity;
        Intent intent = new Intent(context, WebActivity.class);
        // WebActivity receives the page location under the extra_url key.
        intent.putExtra("extra_url", "file:///android_asset/platform.html");
        context.startActivity(intent);
        break;
      }
      case 1: {
        LoginActivity activity = this.activity;
        String phone = activity.getInputText();
        // Only an input of exactly 11 characters passes, so 10 or 12 characters show the phone
        // toast.
        if (phone.length() != 11) {
          AppContextHolder.showToast(activity.getString(R.string.input_right_phone));
        } else if (!((ConstraintFormBinding) activity.getBinding()).checkBox.isChecked()) {
          AppContextHolder.showToast(activity.getString(R.string.check_protocol_first));
        } else {
          ((ConstraintFormBinding) activity.getBinding()).hint.setEnabled(false);
          AuthServiceHolder holder = (AuthServiceHolder) activity.authServiceHolder.getValue();
          Objects.requireNonNull(holder);
          // The hint view was disabled just before this request is built, and nothing in this
          // method enables it again.
          Observable<ApiResult> source = SchedulerDefaults.applySchedulers(RequestExtensionsKt.mapToHomeData(holder.service.sendSms(phone)));
          // With the event fixed to ON_DESTROY, the else branch runs and ties disposal to the
          // activity's destruction.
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
            AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(lifecycle,
                    untilEvent);
            proxy = source.to(AutoDispose.autoDisposable(provider));
          }
          // SendSmsObserver receives the mapped result of the SMS request.
          proxy.subscribe(new SendSmsObserver(activity));
        }
        break;
      }
      default: {
        LoginActivity activity = this.activity;
        String phone = activity.getInputText();
        // Login repeats the 11-character phone check on its own, because the SMS step may never
        // have run.
        if (phone.length() != 11) {
          AppContextHolder.showToast(activity.getString(R.string.input_right_phone));
        } else {
          String smsCode = StringsKt.trim(((ConstraintFormBinding) activity.getBinding()).input.getText().toString()).toString();

          // The trimmed code is only checked for emptiness, not for length or digits.
          if (smsCode.length() == 0) {
            AppContextHolder.showToast(activity.getString(R.string.input_sms_code));
          } else if (!((ConstraintFormBinding) activity.getBinding()).checkBox.isChecked()) {
            AppContextHolder.showToast(activity.getString(R.string.check_protocol_first));
          } else {
            AuthServiceHolder holder = (AuthServiceHolder) activity.authServiceHolder.getValue();
            Objects.requireNonNull(holder);

            // The login response is mapped to Customer and then combined with UserMapper.INSTANCE
            // in Observable.map before schedulers apply.
            Observable<DataRes<Customer>> response = RequestExtensionsKt.mapToDataRes(holder.service.login(phone, smsCode), Customer.class);
            UserMapper mapper = UserMapper.INSTANCE;
            Observable<Customer> source = SchedulerDefaults.applySchedulers(response.map(mapper));

            // Same lifecycle binding as the SMS request: the login stream is disposed at
            // ON_DESTROY.
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            ObservableSubscribeProxy<Customer> proxy;
            if (event == null) {
              Lifecycle lifecycle = activity.getLifecycle();
              CorrespondingEventsFunction<Lifecycle.Event> correspondingEvents = AndroidLifecycleScopeProvider.from(lifecycle).correspondingEvents();
              AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(lifecycle,
                      correspondingEvents);
              proxy = source.to(AutoDispose.autoDisposable(provider));
            } else {
              Lifecycle lifecycle = activity.getLifecycle();
              Lifecycle.Event untilEvent = event;
              AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(lifecycle,
                      untilEvent);
              proxy = source.to(AutoDispose.autoDisposable(provider));
            }

            // LoginSuccessObserver receives the Customer produced by UserMapper.
            proxy.subscribe(new LoginSuccessObserver(activity));
          }
        }
        break;
      }
    }
  }

}
