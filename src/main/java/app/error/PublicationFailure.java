package app.error;

/** An error met while getting, opening or reading a publication: its message and the error that caused it. */
public interface PublicationFailure extends ErrorInfo {
    String getMessage();

    PublicationFailure getCause();
}
