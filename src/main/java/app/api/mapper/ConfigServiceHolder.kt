package app.api.mapper

import app.api.ApiProxyFactory
import service.ConfigService

/**
 * Holder that creates a [ConfigService] through [ApiProxyFactory].
 */
class ConfigServiceHolder {
    /**
     * The proxy is requested once per holder, when the holder is constructed.
     */
    val service: ConfigService =
        ApiProxyFactory.instance.create(ConfigService::class.java)
}
