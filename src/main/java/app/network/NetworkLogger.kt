/*
 * One shared HttpLoggingInterceptor.Logger, exposed as a Java field, that sends each line to
 * debug.
 */
package app.network

import app.log.Logger
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Hands the lines of the HTTP log to the app's logger.
 */
object NetworkLogger {
    @JvmField
    val logger = HttpLoggingInterceptor.Logger { message -> Logger.debug(message) }
}
