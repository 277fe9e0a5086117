/*
 * Negotiates ALPN through the JDK 9 SSLParameters API: configureTlsExtensions advertises the
 * protocols, and getSelectedProtocol reads back the agreed one.
 */
package app.net.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

// JDK 9 application protocol extensions
open class Jdk9TlsPlatform : Platform() {
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val newSslParameters = sslSocket.getSSLParameters()

        // HTTP/1.0 is never advertised, so [HTTP_1_0, HTTP_1_1] becomes ["http/1.1"].
        val names = protocols.filter { it != Protocol.HTTP_1_0 }
            .map { it.toString() }

        newSslParameters.setApplicationProtocols(names.toTypedArray())

        sslSocket.setSSLParameters(newSslParameters)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            val applicationProtocol = sslSocket.getApplicationProtocol()
            // A null or empty result maps to null, and so does an unsupported call.
            when (applicationProtocol.isNullOrEmpty()) {
                true -> null
                else -> applicationProtocol
            }
        } catch (e: UnsupportedOperationException) {
            null
        }

    }

    companion object {
        val alpnSupported: Boolean = run {
            // For example, "11" parses to 11, while "1.8" fails toIntOrNull and gives null.
            val majorVersion = System.getProperty("java.specification.version")?.toIntOrNull()

            val isJdk9 = majorVersion != null && majorVersion >= 9

            // With no version that parses, support is detected by whether SSLSocket declares
            // getApplicationProtocol.
            val isBackportJdk9 = majorVersion == null && try {
                SSLSocket::class.java.getMethod("getApplicationProtocol")
                true
            } catch (nsme: NoSuchMethodException) {
                false
            }

            isJdk9 ||
                    isBackportJdk9
        }
    }
}
