package publication.resource;

/**
 * Implementations report their format through getFormat.
 */
public abstract class ResourceContent implements mo.b_2 {
    public abstract to.k_2 getFormat();
}
