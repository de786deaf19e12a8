package mo;

import app.error.PublicationFailure;

/**
 * An error of the publication toolkit: {@link #b()} is its message and {@link #a()} the error that caused it, if
 * any. It is the same error as a {@link PublicationFailure}: an implementation gives either pair of members and
 * the other pair reads the same values.
 */
public interface h_2 extends PublicationFailure {
    default h_2 a() {
        PublicationFailure cause = getCause();
        return cause instanceof h_2 ? (h_2) cause : null;
    }

    default String b() {
        return getMessage();
    }

    @Override
    default String getMessage() {
        return b();
    }

    @Override
    default PublicationFailure getCause() {
        return a();
    }

    /** The class and message of this error, for the log. */
    default String describe() {
        return getClass().getSimpleName() + ": " + getMessage();
    }
}
