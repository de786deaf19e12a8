/*
 * Fetch failure with a fixed message, whose cause is a ZipCentralEntry.
 */
package app.fetch;

import errors.ZipCentralEntry;

public final class RedirectException extends FetchException {
    public RedirectException(ZipCentralEntry cause) {
        super("Redirection failed.", cause);
    }
}
