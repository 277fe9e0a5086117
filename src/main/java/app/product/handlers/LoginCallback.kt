package app.product.handlers

import app.location.UserLocation
import app.location2.LocationListener
import app.support.Destination
import com.meldaza.android.page.product.ProductTradeActivity

class LoginCallback(private val activity: ProductTradeActivity) : LocationListener {

    override fun onLocation(destination: Destination) {
        // hideLocating runs before the location is stored, so it still sees the prior UserLocation
        // values.
        activity.hideLocating()

        // keep the received location for later use
        UserLocation.hasLocation = true
        // A null name is stored as an empty string.
        UserLocation.address = destination.name ?: ""
        UserLocation.longitude = destination.longitude
        UserLocation.latitude = destination.latitude
    }
}
