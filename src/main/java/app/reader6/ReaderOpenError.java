/*
 * Base of the reader's open-book failures, each mapped by concrete subclass to a user-facing
 * ErrorMessage. It also holds a shared ZipReadResult instance and two out-of-memory phrases.
 */
package app.reader6;

import com.evderio.reader.app.R;

import app.publication.errors.ErrorMessage;

import java.util.List;

public abstract class ReaderOpenError {
    public static final ZipReadResult Companion;
    public static final List<String> outOfMemoryMessages;

    static {
        // Two lowercase phrases, built into a List by ph.u_2.D and published as
        // outOfMemoryMessages.
        List<String> list = ph.u_2.D(new String[]{"allocation failed", "out of memory"});
        ZipReadResult zipReadResult = new ZipReadResult();
        Companion = zipReadResult;
        outOfMemoryMessages = list;
    }

    /**
     * Checks subclasses in order. Out-of-memory and unauthenticated errors get their own strings,
     * while not-found, open-failed, unknown and generic errors share the generic description. Each
     * message has no format arguments and null as its third value.
     */
    public final ErrorMessage getErrorMessage() {
        if (this instanceof app.reader6.OutOfMemoryError) {
            return new ErrorMessage(R.string.reader_open_book_out_of_memory, new Object[0], null);
        }
        if (this instanceof FileNotFoundError) {
            return new ErrorMessage(R.string.reader_open_book_error_description, new Object[0], null);
        }
        if (this instanceof FileOpenFailedError) {
            return new ErrorMessage(R.string.reader_open_book_error_description, new Object[0], null);
        }
        if (this instanceof app.reader6.UnknownError) {
            return new ErrorMessage(R.string.reader_open_book_error_description, new Object[0], null);
        }
        if (this instanceof UserNotAuthenticatedError) {
            return new ErrorMessage(R.string.reader_open_book_user_not_authenticated, new Object[0], null);
        }
        if (this instanceof GenericOpenError) {
            return new ErrorMessage(R.string.reader_open_book_error_description, new Object[0], null);
        }
        // Any other subclass falls through to this throw and gets no message.
        throw new a3.e_2(0);
    }
}
