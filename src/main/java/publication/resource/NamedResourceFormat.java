package publication.resource;

/**
 * ResourceBase subclass adding nothing of its own; message and cause go straight to the base.
 */
public final class NamedResourceFormat extends ResourceBase {
    public NamedResourceFormat(String message, mo.h_2 cause) {
        super(message, cause);
    }
}
