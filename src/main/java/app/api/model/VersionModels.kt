/*
 * Two aliases give config.Config and config.ConfigResponse names about versions.
 */
package app.api.model

typealias VersionInfo = config.Config

typealias VersionService = config.ConfigResponse
