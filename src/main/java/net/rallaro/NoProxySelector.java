/*
 * ProxySelector singleton that answers each non-null URI with a list built by u_2.C from
 * Proxy.NO_PROXY.
 */
package net.rallaro;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import app.ui3.u_2;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    /**
     * Failures are ignored, so nothing here changes later select results.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return u_2.C(Proxy.NO_PROXY);
        }
        // A null URI is rejected rather than answered.
        throw new IllegalArgumentException("uri must not be null");
    }
}
