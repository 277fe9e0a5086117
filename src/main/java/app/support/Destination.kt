/*
 * Holds a navigation target's longitude, latitude and name. The no-argument constructor leaves
 * both coordinates at 0.0 and the name null.
 */
package app.support

class Destination {
    private val mode: Int
    var longitude = 0.0 //经度
    var latitude = 0.0 //纬度
    var name: String? = null

    constructor() {
        mode = 1
    }

    constructor(longitude: Double, latitude: Double, name: String) {
        mode = 0
        this.longitude = longitude
        this.latitude = latitude
        this.name = name
    }

    @JvmName("latitudeOf")
    fun getLatitude(): Double = when (mode) {
        0 -> latitude
        else -> latitude
    }

    @JvmName("longitudeOf")
    fun getLongitude(): Double = when (mode) {
        0 -> longitude
        else -> longitude
    }
}
