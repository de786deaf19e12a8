/*
 * ExtensionHandler whose two methods both throw UnsupportedOperationException, so any code that
 * asks it to accept or negotiate an extension fails instead of getting a boolean.
 */
package websocket;

import protocol.ExtensionHandler;

import headers.ExtensionHeader;

public final class UnsupportedExtensionHandler implements ExtensionHandler {
    @Override
    public boolean acceptExtension(ExtensionHeader header) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean negotiateExtension(int offer, String header) {
        throw new UnsupportedOperationException();
    }
}
