/*
 * Callbacks for close frames received and sent, handshake responses with a status and headers,
 * binary payloads, frames and errors.
 */
package websocket;

import protocol.Frame;

import java.util.HashMap;

public interface WebSocketListener {
    void onCloseReceived(CloseStatus status);
    void onHandshakeResponse(int code, HashMap headers);
    void onBinary(byte[] data);
    void onError(Exception err);
    void onCloseSent(CloseStatus status);
    void onFrame(Frame frame);
}
