package headers;

/**
 * One extension of a WebSocket handshake's Sec-WebSocket-Extensions header.
 */
public interface ExtensionHeader {
}
