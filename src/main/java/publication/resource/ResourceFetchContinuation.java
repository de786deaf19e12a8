/*
 * Continuation object for ResourceFetcher.fetch, with slots for a ResolvedFormat, an mo.g_2
 * source, a publication, a SniffContext and a fallback flag.
 */
package publication.resource;

public final class ResourceFetchContinuation extends bk.c_2 {
    public app.flow4.ResolvedFormat resolvedFormat;
    public mo.g_2 source;
    public Object publication;
    public app.flow4.SniffContext sniffContext;
    public boolean fallbackAllowed;
    public Object result;
    public int label;
    public final ResourceFetcher outer;

    public ResourceFetchContinuation(ResourceFetcher o, bk.c_2 continuation) {
        super(continuation);
        this.outer = o;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        // Re-enters fetch with nulls, false and this object. Only result and label are written in
        // this class.
        return this.outer.fetch(null, null, null, null, false, this);
    }
}
