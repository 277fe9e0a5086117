/*
 * Server errors are ApiErrors with no cause; the aliases let either package name reach both types.
 */
package app.error

/**
 * An answer of the server with an error code (1001: the session is no longer valid, 1002: no address yet).
 */
class ServerError(code: Int, errorMessage: String) : api.ApiError(code, errorMessage, null)

typealias ApiException = ServerError

typealias ApiError = api.ApiError
