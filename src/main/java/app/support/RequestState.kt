package app.support

import ui.AnnotationMessages

/**
 * Holds the callback, option and permissions for one request; all start null.
 */
class RequestState() {

    var callback: (() -> Unit)? = null
    var option: OptionalContext<*>? = null
    var permissions: List<String>? = null

    constructor(messages: AnnotationMessages) : this()
}
