/*
 * Boots MainActivity and reads the refresh layout from the HomeFragment's binding. The layout must
 * carry ClassicsHeader and ClassicsFooter without the page setting them itself.
 */
package com.meldaza.android

import app.ui.listeners2.HomeFragment
import com.meldaza.android.page.main.MainActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AppStartupTest : AppTest() {

    @Test
    fun refreshLayoutsGetTheAppsDefaultHeaderAndFooter() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val layout = (main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment).binding.refreshLayout
        assertTrue(layout.refreshHeader is ClassicsHeader)
        assertTrue(layout.refreshFooter is ClassicsFooter)
    }
}
