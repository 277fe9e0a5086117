/*
 * Plain aliases: the service types themselves, neither wrapped nor extended.
 */
package app.service

/** The same interfaces as in package service; Retrofit allows no sub-interface. */
typealias LoginService = service.LoginService
typealias AddressService = service.AddressService
