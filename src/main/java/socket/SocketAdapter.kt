package socket

import javax.net.ssl.SSLSocket

/** Configures TLS on the sockets of one platform socket class. */
interface SocketAdapter

/** Makes a [SocketAdapter] for a socket, once the platform's socket class is known. */
interface SocketAdapterFactory {
    /** Whether [socket] is a Conscrypt socket of the Play services provider. */
    fun isConscryptSocket(socket: SSLSocket): Boolean

    /** The adapter for the platform socket class of [socket]. */
    fun createPlatformSocketAdapter(socket: SSLSocket): SocketAdapter
}

/** The adapter for the platform's OpenSSL socket class [sslSocketClass] and its subclasses. */
class OpenSslAdapter(@JvmField val sslSocketClass: Class<in SSLSocket>) : SocketAdapter
