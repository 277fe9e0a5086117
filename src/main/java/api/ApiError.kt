package api

/**
 * A failed request as the user is told of it: a code and its message, with the failure that caused it.
 */
open class ApiError(
    @JvmField val code: Int,
    val errorMessage: String,
    cause: Throwable?
) : RuntimeException(errorMessage, cause)
