package publication.resource;

/**
 * Abstract mo.h_2 like FormatResource, except its constructor takes the cause as ro.q. a() returns
 * that cause and b() the message.
 */
public abstract class ResourceFormat implements mo.h_2 {
    public final String message;
    public final mo.h_2 cause;

    public ResourceFormat(String message, ro.q cause) {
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
