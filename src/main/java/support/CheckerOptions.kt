package support

/** The update check's request state, under the name the About page uses. */
typealias CheckerOptions = app.support.RequestState
