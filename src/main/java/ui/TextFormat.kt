package ui

/** The delivery-time formatter under the name the trade detail page uses. */
typealias TextFormat = text.TextFormatter
