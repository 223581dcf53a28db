/*
 * The per-library TLS socket contract: match a socket, configure its protocols and read the
 * selected one.
 */
package tls

import javax.net.ssl.SSLSocket
import vc.v_2

interface SocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun getSelectedProtocol(sslSocket: SSLSocket): String?
    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<v_2>)
    val isSupported: Boolean
}
