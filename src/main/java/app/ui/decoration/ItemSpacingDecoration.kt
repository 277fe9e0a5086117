package app.ui.decoration

/** The one list spacing decoration, under the name that callers here import. */
typealias ItemSpacingDecoration = app.decoration.SpacingItemDecoration
