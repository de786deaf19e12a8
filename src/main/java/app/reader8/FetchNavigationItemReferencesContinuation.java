/*
 * Keeps the suspended state of ReaderContentLocation.resolveNavigationItemReferences, including a
 * second ReaderContentLocation slot and a WebClientFetchNavigationItemReferencesResultData slot.
 * It resumes by calling that method with a null first argument and itself.
 */
package app.reader8;

import com.telnetro.readingsystem.base.WebClientFetchNavigationItemReferencesResultData;
import com.telnetro.readingsystem.exception.TelnetroException;
import app.coroutine.ContinuationImpl;

public final class FetchNavigationItemReferencesContinuation extends ContinuationImpl {
    public final ReaderContentLocation contentLocation;
    public int label;
    public Object result;
    public ReaderContentLocation resolvedLocation;
    public WebClientFetchNavigationItemReferencesResultData references;

    /**
     * The parent must be a ContinuationImpl here, not the broader Continuation type that the other
     * continuation classes in this package accept.
     */
    public FetchNavigationItemReferencesContinuation(ReaderContentLocation readerContentLocation, ContinuationImpl continuation) {
        super(continuation);
        this.contentLocation = readerContentLocation;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.contentLocation.resolveNavigationItemReferences(null, this);
    }
}
