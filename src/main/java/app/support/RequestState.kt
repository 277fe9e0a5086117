/*
 * Bundles a callback, an optional context and a permission list for one request.
 */
package app.support

import ui.AnnotationMessages

class RequestState() {

    var callback: (() -> Unit)? = null
    var option: OptionalContext<*>? = null
    var permissions: List<String>? = null

    constructor(messages: AnnotationMessages?) : this()

    // The names that callers use for the slots above.
    var optional: OptionalContext<*>
        get() = option!!
        set(value) {
            option = value
        }

    /**
     * onGranted and listener both read and write callback, so setting either one replaces the
     * other. The optional getter throws if option is null.
     */
    var onGranted: (() -> Unit)?
        get() = callback
        set(value) {
            callback = value
        }

    var listener: (() -> Unit)?
        get() = callback
        set(value) {
            callback = value
        }
}
