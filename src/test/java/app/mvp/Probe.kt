/*
 * A test observer built on ErrorHandlingObserver with a LoadingLog as its view. It records each
 * successful value and every ApiError, still passes errors to the parent so the app's toast
 * appears, and exposes the show and hide loading calls in the order they came.
 */
package app.mvp

import app.error.ApiError
import app.error.ServerError
import app.presenter.Presenter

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
