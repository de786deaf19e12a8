package publication.resource;

/**
 * Abstract mo.h_2 holding a message and a cause, where a() returns the cause and b() the message.
 * Subclasses can override a() but not b().
 */
public abstract class FormatResource implements mo.h_2 {
    public final String message;
    public final mo.h_2 cause;

    public FormatResource(String message, mo.h_2 cause) {
        this.message = message;
        this.cause = cause;
    }

    @Override
    public mo.h_2 a() {
        return this.cause;
    }

    @Override
    public final String b() {
        return this.message;
    }
}
