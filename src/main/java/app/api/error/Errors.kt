/*
 * Two aliases: ApiException names ServerError, and ApiError names api.ApiError.
 */
package app.api.error

typealias ApiError = api.ApiError

typealias ApiException = app.error.ServerError
