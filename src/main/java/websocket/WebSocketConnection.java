/*
 * Adds no members of its own; implementations need only supply AutoCloseable.close.
 */
package websocket;

public interface WebSocketConnection extends AutoCloseable {
}
