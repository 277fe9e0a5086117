/*
 * Finishes a successful login in a fixed order. It stores the session in KvStore, posts
 * RefreshUiEvent, binds the stored cid if there is one, then opens MainActivity and closes the
 * login page. The KvStore writes must come first, because the bindCid call reads "phone" from the
 * store.
 */
package app.ui.listeners

import app.api.ApiProxyFactory
import app.common.applySchedulers
import app.common.mapToDataRes
import app.common.showToast
import app.config.AppConfig
import app.event.RefreshUiEvent
import app.log.Logger
import app.model.Customer
import app.mvp.EmptyObserver
import app.mvp.ErrorHandlingObserver
import app.service.LoginService
import app.support.AppEventBus
import app.support.KvStore
import com.meldaza.android.R
import com.meldaza.android.page.main.MainActivity
import com.meldaza.android.page.user.LoginActivity

class LoginSuccessObserver(private val activity: LoginActivity) : ErrorHandlingObserver<Customer>(activity) {

  override fun onSuccess(user: Customer) {
    showToast(activity.getString(R.string.login_success))
    AppConfig().init(activity)
    // Session fields are saved only when the server returned a non-empty token. With a null or
    // empty token, the stored values stay as they were, and the remaining steps still run.
    val token = user.token ?: ""
    if (token.isNotEmpty()) {
      KvStore.instance.putBoolean("login", true)
      KvStore.instance.putString("real_name", user.name ?: "")
      KvStore.instance.putString("token", token)
      KvStore.instance.putString("phone", user.phone ?: "")
      KvStore.instance.putString("user_id", user.id ?: "")
    }
    AppEventBus.instance.post(RefreshUiEvent())
    Logger.INSTANCE.info("请求刷新 UI")
    if (KvStore.instance.getString("cid").isNotEmpty()) {
      // This call has no autoDispose and uses EmptyObserver, so it keeps running after
      // LoginActivity finishes and its result is ignored.
      ApiProxyFactory.instance.get(service = LoginService::class.java)
          .bindCid(KvStore.instance.getString("phone"), KvStore.instance.getString("cid"))
          .applySchedulers()
          .mapToDataRes()
          .subscribe(EmptyObserver())
    }
    MainActivity.start(activity)
    activity.finish()
  }
}
