package app.mvp

import sb.k_2
import tb.b_2

/**
 * Ignores every callback, errors included; open so callers override only what they need.
 */
open class EmptyObserver<T> : k_2<T> {
  override fun a() {

  }

  override fun d(d: b_2) {
  }

  override fun e(t: T) {
  }

  override fun b(e: Throwable) {

  }
}
