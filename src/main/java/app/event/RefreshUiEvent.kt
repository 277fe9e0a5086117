package app.event

/** Bus event: the user tab reloads its profile (posted after login and logout). */
class RefreshUiEvent
