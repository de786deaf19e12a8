package publication.resource;

/**
 * FormatResource subclass with no members of its own, only passing message and cause up.
 */
public final class ReadableResource extends FormatResource {
    public ReadableResource(String message, mo.h_2 cause) {
        super(message, cause);
    }
}
