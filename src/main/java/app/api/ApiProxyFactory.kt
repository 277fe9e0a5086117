package app.api

import app.network.ServiceCache
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import te.a0_2
import te.b0_2
import te.u_2

object ApiProxyFactory {

    private val registry = ServiceCache()

    fun create(key: Int = 0, clazz: Class<*>): Any {
        // The key defaults to 0; an unregistered key throws with a hint.
        val provider = registry.providers.get(key)
                ?: throw NullPointerException("Have you registered the KEY[$key] and its ApiProvider?")
        val retrofit: b0_2 = provider.retrofit
        if (!clazz.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // neither the interface nor any interface it extends may declare type parameters
        val pending = ArrayDeque<Class<*>>(1)
        pending.add(clazz)
        while (!pending.isEmpty()) {
            val current = pending.removeFirst()
            if (current.typeParameters.size != 0) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(current.name)
                // The root is named too when the offending interface is inherited.
                if (current !== clazz) {
                    builder.append(" which is an interface of ")
                    builder.append(clazz.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            Collections.addAll(pending, *current.interfaces)
        }
        if (retrofit.g) {
            // eagerly load every non-default, non-static method of the interface
            val platform = u_2.c
            for (method in clazz.declaredMethods) {
                // Static methods are always skipped; default ones only when platform.a holds.
                if (!(platform.a && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.b(method)
                }
            }
        }
        // The proxy uses clazz's own class loader and implements only clazz.
        return Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), a0_2(retrofit, clazz))
    }

}
