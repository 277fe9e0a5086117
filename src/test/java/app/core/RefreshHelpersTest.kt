/*
 * Checks that the refresh helpers post their work rather than run it, and the order in which that
 * work later runs. A layout subclass records each call it receives.
 */
package app.core

import android.app.Activity
import android.content.Context
import com.meldaza.android.AppTest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class RefreshHelpersTest : AppTest() {

    class Recording(context: Context) : SmartRefreshLayout(context) {
        val calls = ArrayList<String>()
        override fun autoRefresh(): Boolean { calls.add("autoRefresh"); return true }
        override fun finishRefresh(): RefreshLayout { calls.add("finishRefresh"); return this }
        override fun finishLoadMore(): RefreshLayout { calls.add("finishLoadMore"); return this }
    }

    @Test
    fun theHelpersPostTheirTaskToTheLayout() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = Recording(activity).also { activity.setContentView(it) }
        // Drains the setup work first, so that only the helpers' posts are counted afterwards.
        idle()
        layout.postResetRefreshLayout()
        CommonUtils.postRefreshLayoutWithState(layout, false)
        CommonUtils.postRefreshLayoutWithState(layout, true)
        layout.postNotifyRefreshLayout()
        // Nothing runs before the looper idles, which shows that each helper posts its task.
        assertEquals(emptyList<String>(), layout.calls)
        idle()
        // Order follows the posts: reset triggers autoRefresh, state false finishes load-more, and
        // both state true and notify finish the refresh.
        assertEquals(listOf("autoRefresh", "finishLoadMore", "finishRefresh", "finishRefresh"), layout.calls)
    }
}
