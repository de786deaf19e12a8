/*
 * Continuation object for ResourceFetcher.size, with slots for a yo.k_2 value and a SniffContext.
 */
package publication.resource;

public final class ResourceSizeContinuation extends bk.c_2 {
    public yo.k_2 resource;
    public app.flow4.SniffContext sniffContext;
    public Object result;
    public int label;
    public final ResourceFetcher outer;

    public ResourceSizeContinuation(ResourceFetcher o, bk.c_2 continuation) {
        super(continuation);
        this.outer = o;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        // Both ordinary arguments are null, and whatever size returns is passed back unchanged.
        return this.outer.size(null, null, this);
    }
}
