/*
 * Defers choosing a socket adapter until a socket arrives. The first socket the factory matches
 * creates the delegate, which is then cached and used for every later socket. Until then, a socket
 * the factory rejects gets no configuration and a null protocol.
 */
package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class DelegatingSocketAdapter(private val socketAdapterFactory: AdapterFactory) : SocketAdapter {

    private var delegate: SocketAdapter? = null

    /**
     * Synchronized so that concurrent first calls create only one delegate.
     */
    @Synchronized
    private fun initDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matches(sslSocket)) {
            delegate = socketAdapterFactory.createAdapter(sslSocket)
        }
        return delegate
    }

    override fun matches(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matches(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return initDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        initDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    /**
     * Reports support regardless of the factory. Whether a given socket is handled is decided by
     * matches.
     */
    override fun isSupported(): Boolean = true

    /** Factory for platform-specific socket adapters. */
    interface AdapterFactory {
        fun matches(sslSocket: SSLSocket): Boolean
        fun createAdapter(sslSocket: SSLSocket): SocketAdapter
    }
}
