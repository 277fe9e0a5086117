package handlers

/** The trade page's location listener, under the name the trade page uses. */
typealias ProductLocationCallback = app.product.handlers.LoginCallback
