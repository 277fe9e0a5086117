/*
 * Runs the location callback under Robolectric with a Geocoder shadow whose reverse lookup always
 * throws. It checks that a GPS location still reaches the listener as a Destination that keeps its
 * coordinates and has an empty name.
 */
package app.location2

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import app.support.Destination
import com.huawei.hms.location.LocationResult
import com.meldaza.android.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException

/** A geocoder with no network: every lookup throws, as Android's does without its service. */
@Implements(Geocoder::class)
@Suppress("UNUSED_PARAMETER")
class OfflineGeocoder {
    /**
     * Config shadows swap this in for Geocoder.getFromLocation across the whole test class, so
     * every reverse-geocoding call fails with IOException, as it does when no geocoder service
     * answers.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        throw IOException("grpc failed")
}

@Config(shadows = [OfflineGeocoder::class])
class LocationUpdateCallbackTest : AppTest() {

    @Test
    fun withoutGeocodingTheFixStillReachesTheListenerWithNoAddress() {
        val located = ArrayList<Destination>()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 27.8; longitude = 106.4 }
        LocationUpdateCallback(object : LocationListener {
            override fun onLocation(destination: Destination) {
                located.add(destination)
            }
        }).onLocationResult(LocationResult(listOf(fix), 1))
        // The name stays empty because the address lookup failed, and single() also proves that
        // exactly one destination was delivered for the one location.
        assertEquals("", located.single().name)
        assertEquals(27.8, located.single().latitude, 1e-6)
        assertEquals(106.4, located.single().longitude, 1e-6)
    }
}
