package protocol

/** One WebSocket frame, as the connection hands it to its listener. */
interface Frame
