package publication.resource;

/**
 * FormatResource subclass adding nothing of its own; message and cause go straight to the base.
 */
public final class ArchiveResource extends FormatResource {
    public ArchiveResource(String message, mo.h_2 cause) {
        super(message, cause);
    }
}
