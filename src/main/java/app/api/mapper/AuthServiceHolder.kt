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
    val service: LoginService =
        ApiProxyFactory.instance.create(LoginService::class.java)
}
