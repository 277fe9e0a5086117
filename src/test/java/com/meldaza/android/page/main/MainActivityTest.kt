package com.meldaza.android.page.main

import android.view.View
import app.ui.listeners2.*
import com.meldaza.android.AppTest
import com.meldaza.android.R
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTest() {

    @Test
    fun explore() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        settle()
        val fm = main.supportFragmentManager
        val home = fm.findFragmentByTag("HomeFragment") as HomeFragment
        println("home visible=" + home.isVisible + " title=" + home.binding.tvTitle.text)
        await { home.binding.tvTitle.text.isNotEmpty() }
        println("home title=" + home.binding.tvTitle.text + " dialog=" + latestDialog())
        tap(main.findViewById(R.id.tab_meldaza))
        settle()
        val products = fm.findFragmentByTag("ProductsFragment") as ProductListFragment?
        println("products=" + products + " visible=" + products?.isVisible + " homeVisible=" + home.isVisible + " sel=" + main.findViewById<View>(R.id.tab_meldaza).isSelected)
        val rv = products!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        await { rv.adapter!!.itemCount > 0 }
        println("rows=" + rv.adapter!!.itemCount + " children=" + rv.childCount)
        home.binding.tvTitle.text = ""
        doubleTap(main.findViewById(R.id.tab_home))
        settle()
        println("after double tap home visible=" + home.isVisible)
        await { home.binding.tvTitle.text.isNotEmpty() }
        controller.recreate()
        settle()
        println("after recreate: " + controller.get().findViewById<View>(R.id.tab_home).isSelected)
    }
}
