/*
 * Holds a UserService that ApiProxyFactory creates once for each holder.
 */
package app.api.mapper

import app.api.ApiProxyFactory
import service.UserService

class UserServiceHolder {
    val service: UserService =
        ApiProxyFactory.instance.create(UserService::class.java)
}
