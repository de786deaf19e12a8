package headers

/** One extension of a WebSocket handshake's Sec-WebSocket-Extensions header. */
interface ExtensionHeader
