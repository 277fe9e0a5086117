package app.ui.listeners2

import android.view.View
import app.mvp.ErrorHandlingObserver

/**
 * 未读消息数更新观察者类
 */
class UnreadCountObserver(private val fragment: HomeFragment) :
  ErrorHandlingObserver<Any>(null) {

  override fun onNext(obj: Any) {
    val count = (obj as Number).toInt()
    val unreadCount: String
    if (count < 1) {

      fragment.binding.tvUnreadCount.visibility = View.GONE
      return
    } else {
      unreadCount = if (count > 99) "99+" else count.toString()
    }

    fragment.binding.tvUnreadCount.visibility = View.VISIBLE
    fragment.binding.tvUnreadCount.text = unreadCount
  }
}
