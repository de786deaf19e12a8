/*
 * Fetch failure for an IOException, which is wrapped in an ExceptionWrapper as the cause under a
 * fixed message.
 */
package app.fetch;

import errors.ExceptionWrapper;

import java.io.IOException;

public final class NetworkIoException extends FetchException {
    public NetworkIoException(IOException exception) {
        super("An IO error occurred.", new ExceptionWrapper(exception));
    }
}
