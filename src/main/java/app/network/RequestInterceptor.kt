/*
 * Reads the token again for every request, so a new login applies without rebuilding the client.
 */
package app.network

import app.support.KvStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the session token stored at login (header `token`) to every request, so the server can check the session.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = KvStore.getString2("token")
        val request = chain.request()
        // An empty token sends the request untouched; otherwise header replaces any token header
        // already present.
        if (token.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("token", token).build())
    }
}
