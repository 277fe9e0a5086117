package app.mvp

import app.error.ApiError
import app.error.ServerError
import app.message.DefaultMessageStore
import app.message.MessageStore
import app.session.logout
import app.view.Presenter
import tb.b_2
import ui.toApiException

abstract class ErrorHandlingObserver<T>(
  val view: Presenter?
) : ObserverAdapter<T>() {


  /**
   * Each observer instance gets its own message store.
   */
  val store: MessageStore = DefaultMessageStore()

  abstract fun onData(t: T)


  override fun d(d: b_2) {
    view?.showLoading()
  }

  /**
   * Loading is hidden before onData runs, as it is in every error branch.
   */
  override fun e(t: T) {
    view?.hideLoading()
    onData(t)
  }

  override fun b(e: Throwable) {
    view?.hideLoading()
    when (e) {
      is ServerError -> {
        xe.a_2.a.f(e, e.errorMessage)

        // 1001 means the session is no longer valid
        if (e.code == 1001) {
          // Logout happens before the error message is shown.
          logout()
        }
        showApiError(e)
      }
      is ApiError -> {
        // Logs the wrapped cause when present, otherwise the error itself.
        val cause = e.cause ?: e
        xe.a_2.a.c(cause, e.message)
        showError(e)
      }
      else -> {
        // Any other throwable is converted so it reaches the user through showError.
        val err = e.toApiException()
        showError(err)
        xe.a_2.a.c(err.cause ?: err, err.message)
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
