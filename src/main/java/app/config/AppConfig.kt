/*
 * One alias: app.config.AppConfig and config.AppConfig are the same type.
 */
package app.config

typealias AppConfig = config.AppConfig
