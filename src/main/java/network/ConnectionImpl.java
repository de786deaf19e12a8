/*
 * Concrete ConnectionBase with no logic of its own: the socket, web socket connection, URI, byte
 * data, options and holder go straight to the base constructor.
 */
package network;

import core.C4HolderWithConnectivity;

import options.ConnectionOptions;

import websocket.CoreSocket;
import websocket.WebSocketConnection;

import java.net.URI;

public final class ConnectionImpl extends ConnectionBase {
    public ConnectionImpl(CoreSocket coreSocket, WebSocketConnection webSocketConnection, URI uri, byte[] data, ConnectionOptions options, C4HolderWithConnectivity holder) {
        super(coreSocket, webSocketConnection, uri, data, options, holder);
    }
}
