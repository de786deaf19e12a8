/*
 * Continuation object for ResourceFetcher.hash, with a slot for an so.c_2 value.
 */
package publication.resource;

public final class ResourceHashContinuation extends bk.c_2 {
    public so.c_2 fileResource;
    public Object result;
    public int label;
    public final ResourceFetcher outer;

    public ResourceHashContinuation(ResourceFetcher o, bk.c_2 continuation) {
        super(continuation);
        this.outer = o;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        // Sets the sign bit of label, then calls hash with two nulls and this object and returns
        // its result as is.
        return this.outer.hash(null, null, this);
    }
}
