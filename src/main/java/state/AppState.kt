package state

/** The location state under the name the trade page uses. */
typealias AppState = app.location.UserLocation
