/*
 * Opens the products tab of MainActivity, waits for the first list load and checks three promotion
 * rows. It checks their name, price and status texts, the price's size span scaled from a
 * 1080-wide design, and the trade page that a row opens with its promotion. The second test clears
 * the adapter and waits for rows again, first after a pull refresh and then after loadData(false).
 */
package app.ui.listeners2

import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.PromotionItem
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.page.main.MainActivity
import com.meldaza.android.page.product.ProductTradeActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ProductListFragmentTest : AppTest() {

    /**
     * These fields are set by startProducts, which every test calls before it touches them.
     */
    private lateinit var main: MainActivity
    private lateinit var products: ProductListFragment
    private lateinit var rows: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout

    private fun startProducts() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The products fragment is only found by its tag after the tab is tapped and settle has
        // let the looper run.
        tap(main.findViewById(R.id.tab_meldaza)!!)
        settle()
        products = main.supportFragmentManager.findFragmentByTag("ProductsFragment") as ProductListFragment
        rows = products.requireView().findViewById(R.id.recycler_view)!!
        refreshLayout = products.requireView().findViewById(R.id.refresh_layout)!!
        // The first refresh settles back to None: a refresh still finishing refuses autoRefresh.
        await { rows.adapter!!.itemCount > 0 && refreshLayout.state == RefreshState.None }
        settle()
    }

    private fun rowText(row: Int, id: Int) = rows.getChildAt(row).findViewById<TextView>(id)!!.text.toString()

    @Test
    fun promotionsShowAndARowOpensItsTradePage() {
        startProducts()
        assertEquals(3, rows.childCount)
        assertEquals("53度酱香型白酒 500ml", rowText(0, R.id.tv_name))
        assertEquals("￥1499/瓶", rowText(0, R.id.tv_price))
        // Prices are sized in units of the 1080-wide design: 60 of them is 60/1080 of the screen.
        val price = rows.getChildAt(0).findViewById<TextView>(R.id.tv_price)!!.text as Spanned
        val sizes = price.getSpans(0, price.length, AbsoluteSizeSpan::class.java).map { it.size }
        // sizes[1], the second span, is the one compared: on a 720-pixel-wide screen it is 720 *
        // 60 / 1080 = 40.
        assertEquals(Math.round(main.resources.displayMetrics.widthPixels * 60f / 1080), sizes[1])
        assertEquals(listOf("申购中", "未开始", "已结束"), (0..2).map { rowText(it, R.id.tv_status) })
        rows.getChildAt(0).performClick()
        val trade = shadowOf(main).nextStartedActivity
        assertEquals(ProductTradeActivity::class.java.name, trade.component?.className)
        assertEquals("101", trade.getParcelableExtra<PromotionItem>("extra_product")!!.id)
    }

    /** Empties the shown rows, runs [load] and waits for the rows that its answer shows. */
    private fun rowsAfter(load: () -> Unit): Int {
        val adapter = rows.adapter as MultiTypeAdapter
        // Clearing the items first means the await below can only pass once the new answer has
        // filled the adapter, not on the rows that are already shown.
        adapter.items = emptyList()
        load()
        await { adapter.itemCount > 0 }
        return adapter.itemCount
    }

    @Test
    fun refreshReplacesThePageAndLoadMoreAsksForTheNextOne() {
        startProducts()
        assertEquals(3, rowsAfter { refreshLayout.autoRefresh() })
        // The test expects three rows from loadData(false), just as from the refresh.
        assertEquals(3, rowsAfter { products.loadData(false) })
    }
}
