/*
 * Resume frame for ResourceFetcher.readContent. It keeps a StringBuilder alive across a suspension
 * so that a partly built string survives it.
 */
package app.reader7;

import publication.resource.ResourceFetcher;

public final class StringBuilderContinuation extends bk.Continuation {
    public final ResourceFetcher owner;
    public Object result;
    public int flags;
    public StringBuilder builder;

    public StringBuilderContinuation(ResourceFetcher owner, bk.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function.
        this.flags |= Integer.MIN_VALUE;
        // Re-enters readContent with a null argument. The builder and result kept in this frame
        // carry the state forward.
        return this.owner.readContent(null, this);
    }
}
