package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Configures TLS on a socket.
 */
interface SocketAdapter {

    /** Returns true if this adapter matches the given `sslSocket`. */
    fun matches(sslSocket: SSLSocket): Boolean

    /** Returns the negotiated protocol, or null. */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /**
     * Configures the application protocols to negotiate on the socket.
     *
     * @param sslSocket The SSL socket to configure
     * @param hostname The hostname for the TLS connection
     * @param protocols List of protocols to negotiate
     */
    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    /** Check if this adapter is supported in the current runtime. */
    fun isSupported(): Boolean
}
