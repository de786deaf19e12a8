/*
 * Fetch failure with a fixed message about an undecodable response, wrapping the given cause.
 */
package app.fetch;

import errors.ReaderCoroutineBlock;

public final class DecodingException extends FetchException {
    public DecodingException(ReaderCoroutineBlock cause) {
        super("The received response could not be decoded.", cause);
    }
}
