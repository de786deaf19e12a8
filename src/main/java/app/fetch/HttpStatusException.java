/*
 * Fetch failure for an HTTP status. Its message is built by appending the code to an "HTTP Error "
 * prefix, and its cause is null. It also keeps the code, the media type, and the raw body bytes,
 * the bytes being stored in timeoutMs.
 */
package app.fetch;

import app.insets.ObjectHelpers;

import app.ui3.AppUtils;

import org.readium.r2.shared.publication.o0_2;
import org.readium.r2.shared.util.mediatype.MediaType;

public final class HttpStatusException extends FetchException {
    public final byte[] timeoutMs;
    public final MediaType client;
    public final int code;

    public HttpStatusException(int code, MediaType mediaType, byte[] body) {
        super(ObjectHelpers.INSTANCE.appendInt(code, "HTTP Error "), null);
        this.code = code;
        this.client = mediaType;
        this.timeoutMs = body;
        AppUtils.createUnsafeLazy(new o0_2(this, 18));
    }
}
