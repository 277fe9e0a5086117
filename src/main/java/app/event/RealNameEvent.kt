package app.event

/** Bus event: real-name authentication succeeded; the user tab reloads its profile. */
class RealNameEvent
