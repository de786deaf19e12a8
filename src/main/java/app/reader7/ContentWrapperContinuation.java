/*
 * Resume frame for ResourceFetcher.loadContentWrapper. On resume it saves the result, flags the
 * resumption and calls loadContentWrapper again with itself.
 */
package app.reader7;

import publication.resource.ResourceFetcher;

public final class ContentWrapperContinuation extends bk.Continuation {
    public final ResourceFetcher owner;
    public Object result;
    public int flags;

    public ContentWrapperContinuation(ResourceFetcher owner, bk.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function.
        this.flags |= Integer.MIN_VALUE;
        // Both leading arguments are null on re-entry, and the call continues from this frame's
        // saved state.
        return this.owner.loadContentWrapper(null, null, this);
    }
}
