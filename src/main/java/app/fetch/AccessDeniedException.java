/*
 * Fetch failure subtype that passes its message and cause unchanged to FetchException.
 */
package app.fetch;

import errors.ReaderCoroutineBlock;

public final class AccessDeniedException extends FetchException {
    public AccessDeniedException(String message, ReaderCoroutineBlock cause) {
        super(message, cause);
    }
}
