/*
 * An IllegalStateException with constructors for no message, a plain message, a message with a
 * cause, and a formatted message.
 */
package app.dispatch2;

public final class ReplicatorException extends IllegalStateException {
    public ReplicatorException() { }

    public ReplicatorException(String s) { super(s); }

    public ReplicatorException(String s, Exception e) {
        // If s is null and e is not, e's message is used instead; the chosen text goes through
        // l_2.M, and its result becomes the message.
        super(android.support.v4.media.session.l_2.M(s == null && e != null ? e.getMessage() : s), e);
    }

    /**
     * The message is built with String.format, so ("%d items", 3) gives 3 items.
     */
    public ReplicatorException(String format, Object... args) { super(String.format(format, args)); }
}
