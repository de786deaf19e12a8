/*
 * Continuation object for ResourceFetcher.read, with a slot for a SniffContext.
 */
package publication.resource;

public final class ResourceReadContinuation extends bk.c_2 {
    public app.flow4.SniffContext sniffContext;
    public Object result;
    public int label;
    public final ResourceFetcher outer;

    public ResourceReadContinuation(ResourceFetcher o, bk.c_2 continuation) {
        super(continuation);
        this.outer = o;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        // Both ordinary arguments are null, and whatever read returns is passed back unchanged.
        return this.outer.read(null, null, this);
    }
}
