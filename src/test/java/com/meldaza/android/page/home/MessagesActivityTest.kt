/*
 * Seeds ten notices into the backend and logs in. It then checks the first page, a load-more that
 * appends, and a refresh that resets to the first page. Finally, tapping a row must open
 * RichTextActivity showing that notice's title and content.
 */
package com.meldaza.android.page.home

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.await
import com.meldaza.android.AppTest
import com.meldaza.android.addToBackend
import com.meldaza.android.logIn
import com.meldaza.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class MessagesActivityTest : AppTest() {

    @Test
    fun aPageShowsLoadMoreAppendsTheNextRefreshStartsAgainAndARowOpensTheRichText() {
        // The seeded notices join those the backend already holds, and the list later shows a
        // title not seeded here.
        addToBackend("seed.notices", "Notice", 10) { """{"id":"x$it","title":"通知$it","content":"内容$it"}""" }
        logIn("13800000001")
        val activity = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(10, list.adapter!!.itemCount)

        val refresh = activity.requireViewById<SmartRefreshLayout>(R.id.refresh_layout)
        await { refresh.state == RefreshState.None } // a refresh still finishing refuses autoLoadMore
        refresh.autoLoadMore()
        waitUntil { list.adapter!!.itemCount > 10 }
        assertEquals(12, list.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the load-more animation ends
        refresh.autoRefresh()
        // A refresh loads page one only, so the count drops back from 12 to 10.
        waitUntil { list.adapter!!.itemCount == 10 }

        // RecyclerView creates row views only once measured and laid out, so their texts cannot be
        // read before this.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).contains("预约结果通知"))
        list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RichTextActivity::class.java.name, next.component!!.className)
        val rich = Robolectric.buildActivity(RichTextActivity::class.java, next).setup().get()
        assertTrue(texts(rich).containsAll(listOf("预约结果通知", "春季预约的结果将于6月1日公布。")))
    }
}
