package network;

import android.support.v4.media.session.l_2;

import com.couchbase.lite.internal.core.C4NativePeer;

import core.C4HolderWithConnectivity;
import app.dispatch2.StorageType;

import peer.NetworkPeerHolder;

public final class ConnectivityNotifier {
    public final NetworkPeerHolder connectivityHolder;
    public final C4HolderWithConnectivity peerHolder;

    public ConnectivityNotifier(NetworkPeerHolder networkPeerHolder, C4HolderWithConnectivity c4HolderWithConnectivity) {
        this.connectivityHolder = networkPeerHolder;
        this.peerHolder = c4HolderWithConnectivity;
    }

    public final void onConnectivityChanged(boolean z) {
        // With no replicator attached, the change is dropped rather than queued.
        C4NativePeer peer = this.peerHolder.replicatorHolder.getC4Replicator();
        if (peer == null) {
            return;
        }
        // Logged under the NETWORK domain before the change is forwarded to the peer.
        l_2.A(StorageType.NETWORK, "Connectivity change for @%s: %s", this, Boolean.valueOf(z));
        peer.l(new com.couchbase.lite.internal.core.g_2(peer, z, 1));
    }
}
