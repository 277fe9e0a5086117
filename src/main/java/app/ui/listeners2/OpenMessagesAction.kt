package app.ui.listeners2

import android.app.Activity
import android.content.Intent
import com.meldaza.android.page.home.MessagesActivity

//跳转至消息列表
class OpenMessagesAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.mContext as Activity
        activity.startActivityForResult(
            Intent(activity, MessagesActivity::class.java),
            2
        )
    }

}
