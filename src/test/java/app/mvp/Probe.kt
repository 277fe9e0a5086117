package app.mvp

import app.api.mapper.AuthServiceHolder
import app.api.mapper.UserMapper
import app.common.mapToDataRes
import app.common.mapToHomeData
import app.error.ApiError
import app.error.ServerError
import app.model.Customer
import app.presenter.Presenter
import app.support.KvStore
import com.meldaza.android.AppTest

/** An app observer that keeps what reaches onSuccess and the loading calls; errors go the app's way (a toast). */
class Probe<T : Any> : ErrorHandlingObserver<T>(LoadingLog()) {
    val got = ArrayList<T>()
    val errors = ArrayList<ApiError>()
    override fun onSuccess(t: T) { got.add(t) }
    override fun showError(e: ApiError) { errors.add(e); super.showError(e) }
    override fun showApiError(e: ServerError) { errors.add(e); super.showApiError(e) }
    val loading get() = (view as LoadingLog).calls
}

class LoadingLog : Presenter {
    val calls = ArrayList<String>()
    override fun showLoading() { calls.add("show") }
    override fun hideLoading() { calls.add("hide") }
}

/** Logs [phone] in at the backend stand-in and stores what LoginSuccessObserver stores. */
fun logIn(phone: String): Customer {
    val auth = AuthServiceHolder().service
    auth.sendSms(phone).mapToHomeData().blockingFirst()
    val c = auth.login(phone, AppTest.backend.lastSmsCode(phone)!!).mapToDataRes(Customer::class.java).map(UserMapper).blockingFirst()
    KvStore.putBoolean("login", true)
    KvStore.putString("token", c.token!!)
    KvStore.putString("user_id", c.id!!)
    KvStore.putString("phone", c.phone!!)
    return c
}
