package app.mvp

import io.reactivex.rxjava3.core.Observer

/**
 * Leaves onComplete() as a no-op so subclasses implement only the remaining callbacks.
 */
abstract class ObserverAdapter<T : Any> : Observer<T> {
  override fun onComplete() {
  }
}
