/*
 * An RxJava Observer whose four callbacks do nothing, so subclasses override only the ones they
 * need.
 */
package app.mvp

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

open class EmptyObserver<T : Any> : Observer<T> {
  override fun onComplete() {

  }

  override fun onSubscribe(d: Disposable) {
  }

  override fun onNext(t: T) {
  }

  override fun onError(e: Throwable) {

  }
}
