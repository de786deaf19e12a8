package protocol;

import headers.ExtensionHeader;

/**
 * Decides on the WebSocket extensions a connection is offered.
 */
public interface ExtensionHandler {
    /** Whether the extension the peer asked for in {@code header} is taken. */
    boolean acceptExtension(ExtensionHeader header);

    /** Whether the extension {@code header} is agreed on for {@code offer}. */
    boolean negotiateExtension(int offer, String header);
}
