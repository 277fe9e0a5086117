package support

/** Hands a permission request the activity it runs from, under the name the trade page uses. */
internal typealias ActivityOption = app.support.OptionWrapper
