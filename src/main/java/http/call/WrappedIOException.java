/*
 * Unchecked carrier for an IOException. cause stays fixed, while lastCause starts out equal to it
 * and can be reassigned.
 */
package http.call;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
    public final IOException cause;
    public IOException lastCause;

    public WrappedIOException(IOException cause) {
        super(cause);
        this.cause = cause;
        this.lastCause = cause;
    }
}
