/*
 * Continuation object for ReaderRepository.openPublication, with slots for an LcpBook, its
 * ResourceContent and an x0_2 publication. When resumed, it re-enters openPublication with itself.
 */
package app.reader6;

import org.readium.r2.shared.publication.x0_2;

import publication.resource.ResourceContent;

public final class OpenBookContinuation extends bk.c_2 {
    public LcpBook publicationRef;
    public ResourceContent content;
    public x0_2 publication;
    public Object result;
    public int label;
    public final ReaderRepository outer;

    public OpenBookContinuation(ReaderRepository o, bk.c_2 continuation) {
        super(continuation);
        this.outer = o;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit of label and then passes null as the first argument. Only result and
        // label are written in this class.
        this.label |= 0x80000000;
        return this.outer.openPublication(null, this);
    }
}
