/*
 * Passes HMS location results to a LocationListener. The last location is reverse-geocoded through
 * LocationHelper with a blocking call on the callback's thread, and the Destination is then handed
 * on.
 */
package app.location2

import app.log.Logger
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult

class LocationUpdateCallback(val listener: LocationListener) : LocationCallback() {


  override fun onLocationResult(locationResult: LocationResult) {

    val coordinateType = locationResult.hwLocationList[0].coordinateType
    Logger.debug("coordinateType -> $coordinateType")
    val latitude = locationResult.lastLocation.latitude
    val longitude = locationResult.lastLocation.longitude
    val destination = LocationHelper.reverseGeocode(longitude, latitude)
    listener.onLocation(destination)
  }

}
