package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldaza.android.R;
import com.meldaza.android.page.user.LoginActivity;
import com.meldaza.android.page.web.WebActivity;

import androidx.lifecycle.Lifecycle;

import app.api.mapper.AuthServiceHolder;
import app.api.mapper.UserMapper;
import app.common.AppContextHolder;
import app.common.RequestExtensionsKt;
import app.common.SchedulerDefaults;
import app.model.Customer;
import app.ui.binding.ConstraintFormBinding;

import java.util.Objects;

/**
 * Action 0 shows the platform page, 1 requests an SMS code, and any other value logs in with the
 * phone and code.
 */
public final class LoginClickListener implements View.OnClickListener {

  public final int action;
  public final LoginActivity activity;

  public  LoginClickListener(LoginActivity aboutActivity, int actionId) {
    this.action = actionId;
    this.activity = aboutActivity;
  }

  @Override
  public final  void onClick(View v) {
    switch (action){
      case 0: {
        Context context = activity;
        int defaultValue = LoginActivity.DEFAULT_VALUE;
        x1.a_2.j(context, "this$0");
        Intent intent = new Intent(context, WebActivity.class);
        // WebActivity gets the local asset path under the "extra_url" extra.
        intent.putExtra("extra_url", "file:android_asset/platform.html");
        context.startActivity(intent);
        break;
      }
      case 1: {
        LoginActivity activity = this.activity;
        int defaultValue = LoginActivity.DEFAULT_VALUE;
        x1.a_2.j(activity, "this$0");
        String phone = activity.getInputText();
        // The phone must be exactly 11 characters; no other format check is made here.
        if (phone.length() != 11) {
          AppContextHolder.showToast$default(activity.getString(R.string.input_right_phone), 0, 2);
        } else if (!((ConstraintFormBinding) activity.getBinding()).checkBox.isChecked()) {
          AppContextHolder.showToast$default(activity.getString(R.string.check_protocol_first), 0, 2);
        } else {
          ((ConstraintFormBinding) activity.getBinding()).hint.setEnabled(false);
          AuthServiceHolder holder = (AuthServiceHolder) activity.authServiceHolder.getValue();
          Objects.requireNonNull(holder);
          // The sendSms response passes through mapToHomeData, then applySchedulers, before it is
          // bound to the lifecycle.
          sb.g_2 source = SchedulerDefaults.applySchedulers(RequestExtensionsKt.mapToHomeData(holder.service.sendSms(phone)));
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
          // SendSmsObserver handles the SMS request result.
          proxy.f(new SendSmsObserver(activity));
        }
        break;
      }
      default: {
        LoginActivity activity = this.activity;
        int defaultValue = LoginActivity.DEFAULT_VALUE;
        x1.a_2.j(activity, "this$0");
        String phone = activity.getInputText();
        // The 11-character rule is checked again here, because login does not require the SMS
        // action to have run first.
        if (phone.length() != 11) {
          AppContextHolder.showToast$default(activity.getString(R.string.input_right_phone), 0, 2);
        } else {
          String smsCode = cd.n_2.K(((ConstraintFormBinding) activity.getBinding()).input.getText().toString()).toString();

          // Checks run in order: phone, then code, then checkbox; the first failure shows its
          // toast and stops.
          if (smsCode.length() == 0) {
            AppContextHolder.showToast$default(activity.getString(R.string.input_sms_code), 0, 2);
          } else if (!((ConstraintFormBinding) activity.getBinding()).checkBox.isChecked()) {
            AppContextHolder.showToast$default(activity.getString(R.string.check_protocol_first), 0, 2);
          } else {
            AuthServiceHolder holder = (AuthServiceHolder) activity.authServiceHolder.getValue();
            Objects.requireNonNull(holder);

            // The login response is mapped to Customer and then combined with UserMapper.INSTANCE
            // in bc.k_2 before schedulers apply.
            sb.g_2 response = RequestExtensionsKt.mapToDataRes(holder.service.login(phone, smsCode), Customer.class);
            UserMapper mapper = UserMapper.INSTANCE;
            sb.g_2 source = SchedulerDefaults.applySchedulers(new bc.k_2<>(response, mapper));

            // As above, only the ON_DESTROY branch runs, because event is never null.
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

            // LoginSuccessObserver receives the login result.
            proxy.f(new LoginSuccessObserver(activity));
          }
        }
        break;
      }
    }
  }

}
