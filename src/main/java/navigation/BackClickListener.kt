package navigation

/** The back button listener, under the name that callers here import. */
typealias BackClickListener = listener.BackClickListener
