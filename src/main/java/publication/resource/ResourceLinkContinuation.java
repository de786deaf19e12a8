/*
 * Continuation object that re-enters ResourceFetcher.link with itself when resumed.
 */
package publication.resource;

public final class ResourceLinkContinuation extends bk.c_2 {
    public Object result;
    public int label;
    public final ResourceFetcher outer;

    public ResourceLinkContinuation(ResourceFetcher o, bk.c_2 continuation) {
        super(continuation);
        this.outer = o;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        // Both ordinary arguments are null. Only result and label are written, after setting the
        // sign bit of label.
        return this.outer.link(null, null, this);
    }
}
