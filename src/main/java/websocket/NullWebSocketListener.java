/*
 * Single-constant listener in which every callback has an empty body. Passing NULL where a
 * WebSocketListener is expected drops close, handshake, binary, error and frame events with no
 * effect.
 */
package websocket;

import protocol.Frame;

import java.util.HashMap;

public enum NullWebSocketListener implements WebSocketListener {
    NULL;

    @Override
    public void onCloseReceived(CloseStatus status) {
    }

    @Override
    public void onHandshakeResponse(int i, HashMap headers) {
    }

    @Override
    public void onBinary(byte[] data) {
    }

    @Override
    public void onError(Exception err) {
    }

    @Override
    public void onCloseSent(CloseStatus status) {
    }

    @Override
    public void onFrame(Frame frame) {
    }
}
