/*
 * Passes connectivity changes to the replicator of a holder. When no replicator is attached the
 * change is dropped before any logging; otherwise it is logged under the network domain and the
 * peer is handed a new g_2 built from the peer and the flag.
 */
package network;

import android.support.v4.media.session.l_2;

import com.couchbase.lite.internal.core.C4NativePeer;

import app.dispatch2.ReaderCoroutineBlock;
import app.dispatch2.StorageType;

import app.network.NetworkMonitor;

public final class ConnectivityNotifier {
    public final NetworkMonitor monitor;
    public final ReaderCoroutineBlock peerHolder;

    public ConnectivityNotifier(NetworkMonitor networkPeerHolder, ReaderCoroutineBlock c4HolderWithConnectivity) {
        this.monitor = networkPeerHolder;
        this.peerHolder = c4HolderWithConnectivity;
    }

    public final void onConnectivityChanged(boolean z) {
        C4NativePeer peer = this.peerHolder.replicatorHolder.getC4Replicator();
        if (peer == null) {
            return;
        }
        l_2.A(StorageType.NETWORK, "Connectivity change for @%s: %s", this, Boolean.valueOf(z));
        peer.l(new com.couchbase.lite.internal.core.g_2(peer, z, 1));
    }
}
