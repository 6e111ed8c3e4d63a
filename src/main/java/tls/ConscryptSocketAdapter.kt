/*
 * Applies TLS settings through Conscrypt's static API to sockets that Conscrypt created: it turns
 * on session tickets, sets the ALPN protocol list, and reads back the negotiated protocol. Each
 * socket operation checks matches first, so a non-Conscrypt socket is left untouched and gives
 * null. The companion factory lets DelegatingSocketAdapter create this adapter only when the
 * Conscrypt platform is supported and the socket is a Conscrypt one.
 */
package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    override fun matches(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (matches(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (matches(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            // alpnProtocolNames turns the Protocol list into its wire names. For example, HTTP/2
            // and HTTP/1.1 become h2 and http/1.1.
            Conscrypt.setApplicationProtocols(
                sslSocket,
                Platform.alpnProtocolNames(protocols).toTypedArray()
            )
        }
    }

    override fun isSupported(): Boolean {
        return ConscryptPlatform.isSupported
    }

    companion object {

        private val conscryptFactory: DelegatingSocketAdapter.AdapterFactory =
            object : DelegatingSocketAdapter.AdapterFactory {
                override fun matches(sslSocket: SSLSocket): Boolean {
                    return ConscryptPlatform.isSupported &&
                            Conscrypt.isConscrypt(sslSocket)
                }

                override fun createAdapter(sslSocket: SSLSocket): SocketAdapter {
                    return ConscryptSocketAdapter()
                }
            }

        fun getFactory(): DelegatingSocketAdapter.AdapterFactory = conscryptFactory
    }
}
