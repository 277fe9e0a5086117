/*
 * Builds a reservation history, then checks how the records screen pages it and how the detail
 * screen words each status. The first test seeds ten old reservations and makes one more through
 * the product trade screen with a set location. The first page therefore holds ten, and loading
 * more brings the eleventh. It then lays out the list, clicks the first row and builds the detail
 * screen from the started intent. The second test builds the detail screen from a parsed
 * Reservation for each status code.
 */
package com.meldaza.android.page.user

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.location.UserLocation
import app.model.PromotionItem
import app.model.Reservation
import app.ui.listeners2.await
import com.google.gson.Gson
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.addToBackend
import com.meldaza.android.logIn
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.meldaza.android.page.product.ProductTradeActivity
import com.meldaza.android.page.product.TradeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class TradeRecordsActivityTest : AppTest() {

    @Test
    fun reservationsArePagedAndARowOpensTheDetailWithItsStatus() {
        // Ten stored records of customer 1, each with status 1 and a numbered promotion name.
        addToBackend("reservations", "Reservation", 10) { """{"customerId":"1","status":1,"promotion":{"promotionName":"旧预约$it"}}""" }
        logIn("13800000001")
        // The trade screen needs a location, so one is set here; it is cleared at the end because
        // UserLocation is shared.
        UserLocation.hasLocation = true
        UserLocation.address = "贵州省遵义市仁怀市"
        val item = Gson().fromJson("""{"id":"101","promotionStatus":2,"singleReservationCount":"1"}""", PromotionItem::class.java)
        val trade = Robolectric.buildActivity(ProductTradeActivity::class.java, Intent().putExtra("extra_product", item)).setup().get()
        val button = trade.requireViewById<View>(R.id.btn_confirm)
        button.performClick()
        // The confirm button turning disabled marks the reservation as made.
        waitUntil { !button.isEnabled }

        val activity = Robolectric.buildActivity(TradeRecordsActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.adapter!!.itemCount > 0 }
        // Exactly ten show although eleven exist, so the first page stops at ten.
        assertEquals(10, list.adapter!!.itemCount)
        val refresh = activity.requireViewById<SmartRefreshLayout>(R.id.refresh_layout)
        await { refresh.state == RefreshState.None } // a refresh still finishing refuses autoLoadMore
        refresh.autoLoadMore()
        waitUntil { list.adapter!!.itemCount == 11 }
        // The list is measured and laid out by hand so its row views exist to be read and clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).contains("春季预约"))
        list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TradeDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(TradeDetailActivity::class.java, next).setup().get()
        // The seeded records have status 1, which reads as waiting for take, so waiting for the
        // result shows that the first row is the new reservation.
        assertEquals(detail.getString(R.string.waiting_for_result), detail.requireViewById<TextView>(R.id.tv_status).text.toString())
        assertTrue(texts(detail).contains("53度酱香型白酒 500ml"))
        UserLocation.hasLocation = false
        UserLocation.address = ""
    }

    @Test
    fun eachRecordStatusHasItsOwnText() {
        // Status codes pair with their texts: 3 waiting for result, 1 waiting for take, 2 out of
        // date, 4 completed, 5 not delivered.
        val expected = mapOf(3 to R.string.waiting_for_result, 1 to R.string.trade_waiting_for_take, 2 to R.string.trade_out_date,
            4 to R.string.trade_completed, 5 to R.string.trade_dont_delivery)
        for ((status, text) in expected) {
            val record = Gson().fromJson("""{"status":$status}""", Reservation::class.java)
            val detail = Robolectric.buildActivity(TradeDetailActivity::class.java, Intent().putExtra("extra_record", record)).setup().get()
            assertEquals(detail.getString(text), detail.requireViewById<TextView>(R.id.tv_status).text.toString())
        }
    }
}
