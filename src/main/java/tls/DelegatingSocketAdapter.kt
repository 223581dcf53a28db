/*
 * Defers to a SocketAdapter that its factory creates the first time a matching socket is seen,
 * then reuses that single delegate for every later socket. Creation happens under the object's
 * lock, so concurrent calls create at most one delegate, and the delegate's own work runs after
 * the lock is released.
 */
package tls

import javax.net.ssl.SSLSocket
import vc.v_2

class DelegatingSocketAdapter(val factory: SocketAdapterFactory) : SocketAdapter {
    // Created lazily from the first socket that the factory accepts.
    var delegate: SocketAdapter? = null
    /**
     * Asks the factory each time and never creates the delegate, so a true result here does not
     * mean a delegate exists yet.
     */
    override fun matchesSocket(sslSocket: SSLSocket) = factory.matchesSocket(sslSocket)
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val adapter = synchronized(this@DelegatingSocketAdapter) {
            // Until some socket matches, delegate stays null and the call returns null. Once
            // delegate is set, it is used even for sockets the factory would reject.
            if (delegate == null && factory.matchesSocket(sslSocket)) {
                delegate = factory.createAdapter(sslSocket)
            }
            delegate
        }
        return if (adapter != null) adapter.getSelectedProtocol(sslSocket) else null
    }

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<v_2>) {
        val adapter = synchronized(this@DelegatingSocketAdapter) {
            if (delegate == null && factory.matchesSocket(sslSocket)) {
                delegate = factory.createAdapter(sslSocket)
            }
            delegate
        }

        // Sockets seen before the first match are left unconfigured.
        if (adapter != null) adapter.configureProtocols(sslSocket, hostname, protocols)
    }

    /**
     * Reports true whatever the factory or the delegate would say.
     */
    override val isSupported: Boolean
        get() {
            return true
        }
    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        fun createAdapter(sslSocket: SSLSocket): SocketAdapter
    }
}
