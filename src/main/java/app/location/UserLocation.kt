/*
 * Mutable state shared by the whole process in one object; coordinates stay 0.0 until a fix stores
 * them.
 */
package app.location

/**
 * The user's last located place (also named state.AppState): the trade page sends it with a
 * reservation and asks for a new fix only while none is held.
 */
object UserLocation {
    var hasLocation: Boolean = false

    /** The place's name or address, as the locating returned it. */
    var address: String = ""

    var longitude: Double = 0.0

    var latitude: Double = 0.0

    /**
     * city is another name for address and has no storage of its own.
     */
    var city: String
        get() = address
        set(value) {
            address = value
        }

    /**
     * isLocating reads and writes hasLocation itself.
     */
    var isLocating: Boolean
        get() = hasLocation
        set(value) {
            hasLocation = value
        }
}
