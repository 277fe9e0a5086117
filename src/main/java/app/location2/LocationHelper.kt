/*
 * Holds the HMS settings and fused location clients and a single-fix location request, and turns
 * coordinates into a Destination that carries an optional address line. On first access it starts
 * an asynchronous settings check, whose result goes to the two registered listeners, and then
 * builds the request.
 */
package app.location2

import android.location.Geocoder
import app.common.AppContextHolder
import app.location.LocationSettingsChecker
import app.location3.LocationCheckFailureHandler
import app.log.Logger
import app.support.Destination
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import java.io.IOException
import java.util.Locale

object LocationHelper {
  val settingsClient by lazy {
    LocationServices.getSettingsClient(AppContextHolder.appContext)
  }
  val fusedClient by lazy {
    LocationServices.getFusedLocationProviderClient(AppContextHolder.appContext)
  }
  lateinit var locationRequest: LocationRequest

  init {

    val builder = LocationSettingsRequest.Builder()
    builder.addLocationRequest(LocationRequest())
    val locationSettingsRequest = builder.build()
    val settingsTask = settingsClient.checkLocationSettings(locationSettingsRequest)
    settingsTask.addOnSuccessListener(LocationSettingsChecker.SETTINGS_CHECK)
    settingsTask.addOnFailureListener(LocationCheckFailureHandler.SETTINGS_CHECK)

    // Asks for one high-accuracy update, with a 2000 ms interval and a 2000 ms maximum wait; the
    // address flag and coordinateType are passed to HMS unchanged.
    locationRequest = LocationRequest().apply {
      priority = LocationRequest.PRIORITY_HIGH_ACCURACY
      numUpdates = 1
      interval = 2000
      isNeedAddress = true
      maxWaitTime = 2000
      coordinateType = 1
    }
  }


  fun parsePoint(longitude: Double, latitude: Double): Destination = reverseGeocode(longitude, latitude)

  /**
   * The parameters come longitude first, while Geocoder takes latitude first, so the two are
   * swapped in the call below.
   */
  fun reverseGeocode(
    longitude: Double, latitude: Double
  ): Destination {
    val destination = Destination()
    // Blocking lookup for at most one address; the result may be null.
    // Without network or a geocoding service the lookup throws; the fix then goes on with no address.
    val fromLocation = try {
      Geocoder(AppContextHolder.appContext, Locale.getDefault())
        .getFromLocation(latitude, longitude, 1)
    } catch (e: IOException) {
      null
    }
    Logger.debug("定位结果 ： lat:$latitude, lon:$longitude")
    Logger.debug("address -> ${fromLocation?.firstOrNull()?.getAddressLine(0)}")

    // The name is the first line of the first address. It is empty when the lookup threw, returned
    // null or found nothing; the coordinates are set in every case.
    destination.name = fromLocation?.firstOrNull()?.getAddressLine(0) ?: ""
    destination.longitude = longitude
    destination.latitude = latitude
    return destination
  }

}
