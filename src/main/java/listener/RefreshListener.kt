/*
 * One object can serve as both the refresh and the load-more listener. Each callback ignores the
 * layout it is passed and only calls the activity's loadMessages.
 */
package listener

import com.meldaza.android.page.home.MessagesActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh (mode 0) reloads the messages from page 1; load-more (mode 1) asks for the next
 * page.
 */
class RefreshListener(private val activity: MessagesActivity, private val mode: Int) :
    OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // true: start again from the first page.
        activity.loadMessages(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // false: ask for the page after the last one loaded.
        activity.loadMessages(false)
    }
}
