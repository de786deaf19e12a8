package publication.resource;

/**
 * Abstract mo.b_2 whose subclasses must supply a ResolvedFormat through getFormat().
 */
public abstract class ResourceContent implements mo.b_2 {
    public abstract app.flow4.ResolvedFormat getFormat();
}
