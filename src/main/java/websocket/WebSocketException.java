/*
 * Unchecked exception carrying a code and an index; toString prints them first, so code 2 and
 * index 5 give "[2, 5]: " followed by the usual exception text.
 */
package websocket;

public final class WebSocketException extends RuntimeException {
    public final int index;
    public final int code;

    public WebSocketException(int code, int index, Exception err, String message) {
        super(message, err);
        this.code = code;
        this.index = index;
    }

    @Override
    public String toString() {
        return "[" + code + ", " + index + "]: " + super.toString();
    }
}
