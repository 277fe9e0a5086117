/*
 * Links a request to a Presenter's loading indicator and turns failures into user messages.
 * Loading is shown on subscribe and hidden on each item and on error; each item goes through
 * onData to onSuccess. A ServerError is logged as a warning, logs out on code 1001 and goes to
 * showApiError. Any other ApiError goes to showError, and any other Throwable is first converted
 * with toApiException.
 */
package app.mvp

import app.error.ApiError
import app.error.ServerError
import app.log.Logger
import app.message.DefaultMessageStore
import app.message.MessageStore
import app.session.logout
import app.presenter.Presenter
import io.reactivex.rxjava3.disposables.Disposable
import ui.toApiException

abstract class ErrorHandlingObserver<T : Any>(
  val view: Presenter?
) : ObserverAdapter<T>() {


  val store: MessageStore = DefaultMessageStore()

  open fun onData(t: T) = onSuccess(t)

  open fun onSuccess(t: T) {}


  override fun onSubscribe(d: Disposable) {
    view?.showLoading()
  }

  override fun onNext(t: T) {
    view?.hideLoading()
    onData(t)
  }

  override fun onError(e: Throwable) {
    view?.hideLoading()
    when (e) {
      is ServerError -> {
        Logger.warning(e, e.errorMessage)

        // 1001 means the session is no longer valid
        if (e.code == 1001) {
          logout()
        }
        showApiError(e)
      }
      is ApiError -> {
        // Logs the underlying cause when there is one, otherwise the error itself.
        val cause = e.cause ?: e
        Logger.error(cause, e.message)
        showError(e)
      }
      else -> {
        val err = e.toApiException()
        showError(err)
        Logger.error(err.cause ?: err, err.message)
      }
    }
  }

  open fun showError(e: ApiError) {
    val errorMessage = e.errorMessage
    store.showMessage(errorMessage)
  }

  open fun showApiError(e: ServerError) {
    store.showMessage(e.errorMessage)
  }


}
