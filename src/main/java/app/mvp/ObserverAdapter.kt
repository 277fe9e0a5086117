package app.mvp

import sb.k_2

/**
 * Leaves a() as a no-op so subclasses implement only the remaining callbacks.
 */
abstract class ObserverAdapter<T> : k_2<T> {
  override fun a() {
  }
}
