/*
 * Checks the reservation screen for a promotion item. Each item is built from JSON with a chosen
 * promotionStatus and passed in through the extra_product extra. UserLocation is preset to the
 * county address before every test and cleared after it. Dialog contents are located by exact
 * text.
 */
package com.meldaza.android.page.product

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.location.UserLocation
import app.model.PromotionItem
import app.support.KvStore
import com.google.gson.Gson
import com.meldaza.android.AppTest
import com.meldaza.android.R
import com.meldaza.android.logIn
import com.meldaza.android.page.user.PersonalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** A geocoder that names every point as a place in the county (Robolectric's answers no address). */
@Implements(Geocoder::class)
@Suppress("UNUSED_PARAMETER")
class CountyGeocoder {
    /**
     * Robolectric calls this in place of Geocoder.getFromLocation. It ignores the coordinates and
     * the limit, and returns the same line the tests later expect in UserLocation.city.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.CHINA).apply { setAddressLine(0, "贵州省遵义市仁怀市中枢街道") })
}

/**
 * Installs CountyGeocoder for every test in this class, so every located point resolves to the
 * county address.
 */
@Config(shadows = [CountyGeocoder::class])
class ProductTradeActivityTest : AppTest() {

    /**
     * promotionStatus decides the outcome in these tests: 1 is refused as not started, 2 can be
     * reserved, and 3 is refused as completed. The product's coordinates end up in navigation
     * intents.
     */
    private fun item(id: String, status: Int) = Gson().fromJson("""{"id":"$id","promotionStatus":$status,
        "corporateName":"仁怀酒业门店","singleReservationCount":"1","product":{"id":"p1","name":"53度酱香型白酒 500ml",
        "price":"1499","productUnit":"瓶","locationDesc":"仁怀市中枢街道2号","longitude":"106.4017","latitude":"27.7916"}}""",
        PromotionItem::class.java)

    private fun open(item: PromotionItem): ProductTradeActivity =
        Robolectric.buildActivity(ProductTradeActivity::class.java, Intent().putExtra("extra_product", item)).setup().get()

    /**
     * Depth-first search for a TextView whose whole text equals text, returning the first match or
     * null. Unlike texts, it also visits hidden views.
     */
    private fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Null when no dialog is showing or none of its views has that exact text.
     */
    private fun dialogView(text: String): View? = latestDialog()?.window?.decorView?.let { find(it, text) }

    /** Located in the county before the page opens, so the page asks for no location. */
    @Before
    fun locatedInTheCounty() {
        UserLocation.hasLocation = true
        UserLocation.address = "贵州省遵义市仁怀市中枢街道"
    }

    @After
    fun forgetTheLocation() {
        UserLocation.hasLocation = false
        UserLocation.address = ""
    }

    @Test
    fun reservingARunningItemToastsSuccessAndTurnsTheButtonOff() {
        logIn("13800000001")
        val activity = open(item("101", 2))
        val button = activity.requireViewById<View>(R.id.btn_confirm)
        button.performClick()
        // The reservation goes through the backend, so the button turns off only after its answer
        // arrives.
        waitUntil { !button.isEnabled }
        assertEquals(activity.getString(R.string.snap_up_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun itemsNotStartedOrCompletedAreRefused() {
        // Status refusals happen without login and synchronously, so no wait is needed before the
        // toast check.
        for ((id, status, message) in listOf(Triple("102", 1, R.string.trade_not_start), Triple("103", 3, R.string.trade_was_completed))) {
            val activity = open(item(id, status))
            val button = activity.requireViewById<View>(R.id.btn_confirm)
            button.performClick()
            assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast())
            assertFalse(button.isEnabled)
        }
    }

    @Test
    fun outsideTheCityTheReservationIsRefused() {
        // Overrides the preset address. The city check fails with an explaining dialog, and the
        // button stays enabled for another try.
        UserLocation.address = "北京市朝阳区"
        val activity = open(item("101", 2))
        activity.requireViewById<View>(R.id.btn_confirm).performClick()
        idle()
        assertNotNull(dialogView(activity.getString(R.string.not_in_ren_huai)))
        assertTrue(activity.requireViewById<View>(R.id.btn_confirm).isEnabled)
    }

    @Test
    fun aCustomerWithoutAddressGetsTheAddressDialogThatOpensPersonalInfo() {
        // Customer 2 on the backend lacks a delivery address, unlike customer 1.
        logIn("13800000002")
        val activity = open(item("101", 2))
        activity.requireViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { dialogView(activity.getString(R.string.fix_address_now)) != null }
        assertNotNull(dialogView("请先完善收货地址"))
        dialogView(activity.getString(R.string.fix_address_now))!!.performClick()
        assertEquals(PersonalActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun asksForLocationOnceExplainsAndStoresTheLocatedCity() {
        // Undoes the @Before preset so the page has to locate the user itself.
        UserLocation.hasLocation = false
        UserLocation.address = ""
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 27.8; longitude = 106.4; time = System.currentTimeMillis()
        })
        val activity = open(item("101", 2))
        assertNotNull(dialogView(activity.getString(R.string.open_location_detail)))
        // The hint flag is stored as soon as the hint dialog shows.
        assertTrue(KvStore.getBoolean2("location_hint_new"))
        dialogView(activity.getString(R.string.open_now))!!.performClick()
        idle()
        val explain = latestDialog() as AlertDialog
        assertTrue(texts(explain.window!!.decorView).any { it.contains("定位权限") })
        // Permissions are granted before the positive button, so the location request it triggers
        // finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        explain.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { UserLocation.hasLocation }
        assertEquals("贵州省遵义市仁怀市中枢街道", UserLocation.city)
        // 106.4 comes from the simulated GPS fix, while the city text comes from CountyGeocoder.
        assertEquals(106.4, UserLocation.longitude, 1e-6)

        // A later visit locates at once, with no explanation.
        UserLocation.hasLocation = false
        // Only hasLocation is reset, so the stored hint flag and the granted permissions still
        // hold for this visit.
        open(item("101", 2))
        waitUntil { UserLocation.hasLocation }
        assertNull(dialogView(activity.getString(R.string.open_location_detail)))
    }

    @Test
    fun theNavigationDialogStartsAnInstalledMapAppOrAsksToInstallIt() {
        // Installing the package makes that map app count as present, while the other map app
        // offered stays uninstalled.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.autonavi.minimap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.autonavi.minimap" }
        })
        val activity: Activity = open(item("101", 2))
        activity.requireViewById<View>(R.id.tv_shop_name).performClick()
        dialogView("高德地图")!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.autonavi.minimap", started.`package`)
        // The destination coordinates come from the product's latitude and longitude in the item
        // JSON.
        assertTrue(started.dataString!!.contains("dlat=27.7916&dlon=106.4017"))

        activity.requireViewById<View>(R.id.tv_shop_address).performClick()
        dialogView("百度地图")!!.performClick()
        // For a map app that is not installed, a toast asks the user to install it and nothing is
        // started.
        assertEquals("请先安装百度地图客户端", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
