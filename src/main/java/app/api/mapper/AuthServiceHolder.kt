package app.api.mapper

import app.api.ApiProxyFactory
import service.LoginService

/**
 * Holder that creates a [LoginService] through [ApiProxyFactory].
 */
class AuthServiceHolder {
    /**
     * The proxy is requested once per holder, when the holder is constructed.
     */
    @JvmField
    val service: LoginService =
        ApiProxyFactory.instance.create(LoginService::class.java)

    /** The same service, as some callers name it. */
    val api: LoginService
        get() = service
}
