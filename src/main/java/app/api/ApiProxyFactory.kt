/*
 * Builds Retrofit service implementations for API interfaces. create looks up a provider in the
 * registry by integer key and takes its Retrofit instance. It then checks that the class is an
 * interface and that no interface in its hierarchy declares type parameters, and only then lets
 * Retrofit build the implementation. get and the one-argument create both use key 0.
 */
package app.api

import app.network.ServiceCache
import java.util.ArrayDeque
import java.util.Collections
import retrofit2.Retrofit

object ApiProxyFactory {

    val instance: ApiProxyFactory
        get() = this

    val registry = ServiceCache()

    fun <T> get(service: Class<T>): T = create(service, 0)

    fun <T> create(service: Class<T>): T = create(service, 0)

    /**
     * The provider lookup runs before the interface checks, so an unregistered key throws
     * NullPointerException even when clazz is not an interface.
     */
    fun <T> create(clazz: Class<T>, key: Int = 0): T {
        val provider = registry.providers.get(key)
                ?: throw NullPointerException("Have you registered the KEY[$key] and its ApiProvider?")
        val retrofit: Retrofit = provider.getRetrofit()
        if (!clazz.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // neither the interface nor any interface it extends may declare type parameters
        val pending = ArrayDeque<Class<*>>(1)
        pending.add(clazz)
        // The walk is breadth-first over superinterfaces. For example, if clazz extends Paged<T>,
        // the walk reaches Paged and the message names both Paged and clazz.
        while (!pending.isEmpty()) {
            val current = pending.removeFirst()
            if (current.typeParameters.size != 0) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(current.name)
                if (current !== clazz) {
                    builder.append(" which is an interface of ")
                    builder.append(clazz.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            Collections.addAll(pending, *current.interfaces)
        }
        return retrofit.create(clazz)
    }

}
