/*
 * Fetch failure subtype handing its message and cause straight to FetchException.
 */
package app.fetch;

import errors.ReaderCoroutineBlock;

public final class ClientException extends FetchException {
    public ClientException(String message, ReaderCoroutineBlock cause) {
        super(message, cause);
    }
}
