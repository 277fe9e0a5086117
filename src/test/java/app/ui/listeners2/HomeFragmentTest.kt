/*
 * Starts MainActivity, finds the home fragment by tag and waits until its article title has been
 * filled from the network answer. The tests check the shown article and the page its click opens,
 * and the unread badge after login and its clearing once MessagesActivity returns a result. They
 * also check that an article whose content is a URL opens the web page, and that the badge caps at
 * 99+.
 */
package app.ui.listeners2

import android.app.Activity
import android.view.View
import app.model.ArticleItem
import com.google.gson.Gson
import com.meldaza.android.page.web.WebActivity
import com.meldaza.android.AppTest
import com.meldaza.android.logIn
import com.meldaza.android.page.home.MessagesActivity
import com.meldaza.android.page.home.RichTextActivity
import com.meldaza.android.page.main.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeFragmentTest : AppTest() {

    private fun startHome(): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        // The article arrives on another thread, so await keeps running the main looper until the
        // title is set.
        await { home.binding.tvTitle.text.isNotEmpty() }
        return main to home
    }

    @Test
    fun homeShowsTheShownArticleAndItsClickOpensIt() {
        val (main, home) = startHome()
        assertEquals("春季预约开始", home.binding.tvTitle.text.toString())
        assertEquals("500ml 酱香型白酒，每人限预约一次。", home.binding.tvDetail.text.toString())
        assertEquals(View.GONE, home.binding.tvUnreadCount.visibility)
        home.binding.adRoot.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(RichTextActivity::class.java.name, page.component?.className)
        assertEquals("春季预约开始", page.getStringExtra("extra_title"))
        assertEquals("<p>春季预约已开始，请在活动页面预约。</p>", page.getStringExtra("extra_rich_text"))
    }

    @Test
    fun unreadBadgeCountsNoticesUntilTheMessagesAreRead() {
        logIn("13800000001")
        val (main, home) = startHome()
        await { home.binding.tvUnreadCount.visibility == View.VISIBLE }
        assertEquals("2", home.binding.tvUnreadCount.text.toString())

        home.binding.flMsg.performClick()
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(MessagesActivity::class.java.name, opened.intent.component?.className)
        assertEquals(2, opened.requestCode)
        val messages = Robolectric.buildActivity(MessagesActivity::class.java, opened.intent).setup().get()
        // Gives MessagesActivity time to load, which the test relies on to mark the notices as
        // read before the result is sent.
        settle(2000)
        messages.finish()
        // Clearing the title makes the next await wait for a fresh load set off by the result, not
        // for the text that is already shown.
        home.binding.tvTitle.text = ""
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null)
        await { home.binding.tvTitle.text.isNotEmpty() && home.binding.tvUnreadCount.visibility == View.GONE }
    }

    @Test
    fun urlArticleOpensTheWebPageAndTheBadgeCapsAt99() {
        val (main, home) = startHome()
        // Setting homeData to an article whose content is a URL makes the click open WebActivity
        // with that URL instead of the rich-text page.
        home.homeData = Gson().fromJson("""{"id":"a9","content":"https://example.org/a"}""", ArticleItem::class.java)
        home.binding.adRoot.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        assertEquals("https://example.org/a", page.getStringExtra("extra_url"))
        // Feeds 120 straight to the observer, and any count above 99 is expected to show as "99+".
        UnreadCountObserver(home).onNext(120)
        assertEquals("99+", home.binding.tvUnreadCount.text.toString())
    }
}
