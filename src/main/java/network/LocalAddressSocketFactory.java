/*
 * SSL socket factory that wraps another one and forwards every call to it. The only change is in
 * the two createSocket forms without a local address, which bind to the stored local address on
 * port 0. Forms that take a local address or wrap an existing socket pass the caller's values
 * through.
 */
package network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public final class LocalAddressSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;
    public final InetAddress localAddress;

    public LocalAddressSocketFactory(InetAddress inetAddress, SSLSocketFactory sSLSocketFactory) {
        this.localAddress = inetAddress;
        this.delegate = sSLSocketFactory;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        return this.delegate.createSocket(socket, str, i, z);
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        // Local port 0 lets the system pick a free port; a null stored address binds to any local
        // address.
        return this.delegate.createSocket(inetAddress, i, this.localAddress, 0);
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        // The caller's local address is used here, so the stored one is ignored.
        return this.delegate.createSocket(inetAddress, i, inetAddress2, i2);
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String str, int i) throws IOException {
        return this.delegate.createSocket(str, i, this.localAddress, 0);
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        return this.delegate.createSocket(str, i, inetAddress, i2);
    }
}
