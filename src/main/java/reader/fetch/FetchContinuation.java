/*
 * Suspended state of a fetch. Its fields keep the fetcher, container, iterator, URL and other
 * values across a suspension, and label records the resume point. invokeSuspend stores the
 * incoming result and re-enters UriUtils.fetch with this continuation.
 */
package reader.fetch;

import continuation.ContinuationBase;

import java.util.Iterator;

import org.readium.r2.shared.util.Url;

import outcome.Success;

import publication.resource.ResourceFetcher;

import storage.Container;
import storage.Readable;

import uri.UriUtils;

public final class FetchContinuation extends ContinuationBase {
    public ResourceFetcher fetcher;
    public Container container;
    public Iterator iterator;
    public Url url;
    public Success success;
    public Readable readable;
    public Object result;
    public int label;

    public FetchContinuation(app.coroutine2.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        // Passes this continuation so fetch continues from the saved label rather than starting
        // over.
        return UriUtils.fetch(null, null, null, this);
    }
}
