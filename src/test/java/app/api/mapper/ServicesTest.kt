package app.api.mapper

import android.graphics.Bitmap
import app.common.applySchedulers
import app.common.mapToDataRes
import app.common.mapToHomeData
import app.common.mapToNestedDataRes
import app.model.ArticleItem
import app.model.Customer
import app.model.MessageItem
import app.model.PromotionItem
import app.model.Reservation
import app.mvp.Probe
import app.mvp.logIn
import com.meldaza.android.AppTest
import config.AppConfig
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import repository.ReservationRepository

/** Each service family through its holder and the app's mappers, against the backend stand-in. */
class ServicesTest : AppTest() {

    private fun <T : Any> Observable<T>.await(): Probe<T> {
        val probe = Probe<T>()
        applySchedulers().subscribe(probe)
        waitUntil { probe.got.isNotEmpty() || probe.errors.isNotEmpty() }
        return probe
    }

    private fun <T : Any> Observable<T>.result(): T = await().got.single()

    @Test
    fun customerAndQrCode() {
        logIn("13800000001")
        val repo = UserRepository()
        val customer = repo.fetchUser().result()
        assertEquals("张三" to "贵州省遵义市仁怀市中枢街道1号", customer.name to customer.customerAddress)
        val qr: Bitmap = repo.fetchQrCode().result()
        assertTrue(qr.width > 0 && qr.height > 0)
    }

    @Test
    fun promotionsPageAndAReservationNeedsAnAddress() {
        val page = UserServiceHolder().service.getProducts(1, 10).mapToNestedDataRes(PromotionItem::class.java).result().body!!
        assertEquals(3, page.total)
        assertEquals(listOf("101" to 2, "102" to 1, "103" to 3), page.items.map { it.id to it.promotionStatus })

        logIn("13800000002")
        val api = ReservationRepository().api
        val refused = api.startReservation("101", "1", "2", "106.4017", "27.7916").mapToHomeData().await()
        assertEquals(1002, refused.errors.single().code)
        assertEquals("请先完善收货地址", ShadowToast.getTextOfLatestToast())

        val address = UserRepository().service
        address.submitAddress("2", "仁怀市中枢街道3号").mapToDataRes().result()
        val customer = address.getAddress("2").mapToDataRes(Customer::class.java).map(UserMapper).result()
        assertEquals("仁怀市中枢街道3号", customer.customerAddress)
        api.startReservation("101", "1", "2", "106.4017", "27.7916").mapToHomeData().result()
        val records = UserServiceHolder().service.getTradeRecords(1, 10, "2")
            .mapToNestedDataRes(Reservation::class.java).map(ListBodyMapper).result()
        assertEquals(listOf("101" to 0), records.map { it.promotionId to it.status })
    }

    @Test
    fun noticesPageUnreadCountAndMarkRead() {
        logIn("13800000001")
        val feed = FeedServiceHolder()
        val unread = Probe<Int>()
        feed.loadUnreadCount(unread)
        waitUntil { unread.got.isNotEmpty() }
        assertEquals(2, unread.got[0])
        val page = feed.service.fetchNoticePage(1, 10, "13800000001")
            .mapToNestedDataRes(MessageItem::class.java).map(PagedItemsMapper).result()
        assertEquals(2, page.size)
        assertTrue(page[0].content!!.contains("预约结果通知"))
        assertEquals("0", page[0].read)

        feed.service.fetchNotices("13800000001").mapToHomeData().result()
        val after = Probe<Int>()
        feed.loadUnreadCount(after)
        waitUntil { after.got.isNotEmpty() }
        assertEquals(0, after.got[0])
    }

    @Test
    fun versionReachesAppConfig() {
        AppConfig.config = null
        AppConfig().init(RuntimeEnvironment.getApplication())
        waitUntil { AppConfig.config != null }
        assertEquals("124" to "1.2.4", AppConfig.config!!.let { it.versionCode to it.versionName })
    }

    @Test
    fun homeArticleIsTheFirstShownOne() {
        val article = Probe<ArticleItem>()
        ApiServiceHolder().postLoad(article)
        waitUntil { article.got.isNotEmpty() || article.errors.isNotEmpty() }
        assertEquals("a1", article.got.single().id)
    }
}
