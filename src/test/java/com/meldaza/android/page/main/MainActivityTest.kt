/*
 * Checks MainActivity's bottom tabs and its start-up work. Tabs map to fragments found by tag
 * (HomeFragment, ProductsFragment, UserFragment), and the selected tab is read from each tab
 * view's isSelected.
 */
package com.meldaza.android.page.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.support.KvStore
import com.drakeet.multitype.MultiTypeAdapter
import app.ui.listeners2.*
import com.meldaza.android.AppTest
import com.meldaza.android.logIn
import com.meldaza.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import config.AppConfig
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTest() {

    private fun MainActivity.tab(id: Int) = findViewById<View>(id)!!
    private fun MainActivity.fragment(tag: String) = supportFragmentManager.findFragmentByTag(tag)
    /**
     * The cast fails the test if the tag is missing or holds another type.
     */
    private fun MainActivity.home() = fragment("HomeFragment") as HomeFragment

    @Test
    fun singleTapSwitchesTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.tab(R.id.tab_home).isSelected)
        tap(main.tab(R.id.tab_meldaza))
        settle()
        assertTrue(main.fragment("ProductsFragment")!!.isVisible)
        assertFalse(main.home().isVisible)
        // Exactly one tab is selected, in the order home, products, user.
        assertEquals(listOf(false, true, false), listOf(R.id.tab_home, R.id.tab_meldaza, R.id.tab_user).map { main.tab(it).isSelected })
        tap(main.tab(R.id.tab_user))
        settle()
        assertTrue(main.fragment("UserFragment")!!.isVisible)
        assertFalse(main.fragment("ProductsFragment")!!.isVisible)
    }

    @Test
    fun doubleTapScrollsItsOwnTabUpAndRefreshesIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.home()
        // Each first refresh settles back to None (a refresh still finishing refuses autoRefresh), and the
        // home page lays out its loaded content before it is scrolled.
        await { home.binding.tvTitle.text.isNotEmpty() && home.binding.refreshLayout.state == RefreshState.None }
        // Home is scrolled down first so the later double tap on home can be seen to reset the
        // offset to 0.
        home.binding.scrollView.scrollTo(0, 200)
        assertTrue(home.binding.scrollView.scrollY > 0)
        tap(main.tab(R.id.tab_meldaza))
        settle()
        val products = main.fragment("ProductsFragment")!!.requireView()
        val rows = products.findViewById<RecyclerView>(R.id.recycler_view)!!
        val refresh = products.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
        await { rows.adapter!!.itemCount == 3 && refresh.state == RefreshState.None }

        // Both pages are blanked so that a reload shows: whichever page refetches gets its content
        // back.
        home.binding.tvTitle.text = ""
        (rows.adapter as MultiTypeAdapter).items = emptyList()
        doubleTap(main.tab(R.id.tab_meldaza))
        await { rows.adapter!!.itemCount == 3 }
        // The sleep and settle give a wrongly triggered home reload time to land before asserting
        // it did not.
        Thread.sleep(300)
        settle()
        // The double tap reloads only its own tab, so home keeps its blank title and its scroll
        // offset.
        assertEquals("", home.binding.tvTitle.text.toString())
        assertTrue(home.binding.scrollView.scrollY > 0)

        doubleTap(main.tab(R.id.tab_home))
        await { home.binding.tvTitle.text.isNotEmpty() }
        // Double tapping home scrolls it to the top as well as reloading it.
        assertEquals(0, home.binding.scrollView.scrollY)
    }

    @Test
    fun lastTabComesBackAfterRecreation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        tap(controller.get().tab(R.id.tab_user))
        settle()
        // recreate runs the full save and restore cycle. The selected tab must survive it, and the
        // restored UserFragment must not be added a second time.
        controller.recreate()
        settle()
        val main = controller.get()
        assertTrue(main.tab(R.id.tab_user).isSelected)
        assertFalse(main.tab(R.id.tab_home).isSelected)
        assertTrue(main.fragment("UserFragment")!!.isVisible)
        assertFalse(main.home().isVisible)
        assertEquals(1, main.supportFragmentManager.fragments.count { it is UserFragment })
    }

    @Test
    fun updateCheckShowsTheNewVersion() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The update check runs by itself at start-up, and its dialog appears once the backend
        // answers.
        await { latestDialog() != null }
        val shown = texts(latestDialog()!!.window!!.decorView)
        assertTrue(shown.toString(), shown.contains("发现新版本") && shown.any { it.contains("v1.2.4") })
    }

    @Test
    fun pushAndSettingsStartOnlyWhenLoggedIn() {
        // Cleared first because AppConfig.config is shared by every test in the process.
        AppConfig.config = null
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(2000)
        // While logged out, no cid is stored and no config is fetched.
        assertEquals("", KvStore.getString2("cid"))
        assertNull(AppConfig.config)
        logIn("13800000001")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await { KvStore.getString2("cid").isNotEmpty() && AppConfig.config != null }
        assertEquals("1.2.4", AppConfig.config!!.versionName)
    }
}
