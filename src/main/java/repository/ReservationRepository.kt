/*
 * Creates its UserService proxy once per repository instance, when the repository is constructed.
 */
package repository

import app.api.ApiProxyFactory
import service.UserService

/**
 * Holder of the service that starts reservations ([UserService.startReservation]).
 */
class ReservationRepository {
    val api: UserService = ApiProxyFactory.instance.create(UserService::class.java)
}
