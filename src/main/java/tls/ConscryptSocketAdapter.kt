/*
 * Adapts Conscrypt-provided TLS sockets: it recognizes them, enables session tickets and sets the
 * ALPN protocol list for the handshake, and reads back the negotiated protocol afterwards. Every
 * operation first checks that the socket is a Conscrypt one; otherwise it does nothing or returns
 * null. FACTORY lets a DelegatingSocketAdapter build this adapter on demand once a socket matches.
 */
package tls

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import tls.DelegatingSocketAdapter.SocketAdapterFactory
import vc.v_2

class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Returns null for any other socket; for a Conscrypt socket, returns what Conscrypt
        // reports as the negotiated application protocol.
        return if (this.matchesSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<v_2>,
    ) {
        // Non-Conscrypt sockets are left untouched, with no error.
        if (this.matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val names = dd.i_2.a_2.a(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, names)
        }
    }

    override val isSupported: Boolean
        get() {
            return dd.d_2.d
        }
    companion object {
        /**
         * Matches only when dd.d_2.a_2.b() returns true and the socket is a Conscrypt one.
         * createAdapter ignores its socket and returns a fresh adapter each time it is called.
         */
        val FACTORY: SocketAdapterFactory = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                if (dd.d_2.a_2.b()) {
                    if (Conscrypt.isConscrypt(sslSocket)) {
                        return true
                    }
                }
                return false
            }

            override fun createAdapter(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
