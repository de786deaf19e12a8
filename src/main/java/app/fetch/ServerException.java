/*
 * Fetch failure subtype forwarding its message and cause to FetchException.
 */
package app.fetch;

import errors.ReaderCoroutineBlock;

public final class ServerException extends FetchException {
    public ServerException(String message, ReaderCoroutineBlock cause) {
        super(message, cause);
    }
}
