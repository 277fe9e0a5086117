package app.api.mapper

import app.api.ApiProxyFactory
import service.ApiService

class ApiServiceHolder {
    val service: ApiService =
        ApiProxyFactory.instance.create(ApiService::class.java)

    companion object {
        // Shared by every holder; @JvmField exposes it to Java as a static field.
        @JvmField
        val stringCache: f9.d_2<String> = f9.d_2(f9.d_2.c_2<String>(16))
    }
}
