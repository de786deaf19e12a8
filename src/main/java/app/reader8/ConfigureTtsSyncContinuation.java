/*
 * Holds the suspended state of ReaderPublicationImpl.createTtsSyncMediaTimeline. On resume it
 * records the value, flags label and calls that method on the stored publication with three null
 * arguments and itself.
 */
package app.reader8;

import com.telnetro.readingsystem.base.TtsSyncMediaTimelineConfiguration;
import app.coroutine.ContinuationImpl;

/**
 * Saved state for createTtsSyncMediaTimeline; only publication is set
 * here, the other fields are not set in this class.
 */
public final class ConfigureTtsSyncContinuation extends ContinuationImpl {
    public ReaderPublicationImpl configPublication;
    public int index;
    public int label;
    public final ReaderPublicationImpl publication;
    public TtsSyncMediaTimelineConfiguration configuration;
    public Object result;
    public int itemCount;
    public ReaderPublicationImpl timelinePublication;

    public ConfigureTtsSyncContinuation(ReaderPublicationImpl abstractReaderPublication, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.publication = abstractReaderPublication;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE touches only bit 31, so a label of 2 becomes -2147483646 and
        // the step number stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.publication.createTtsSyncMediaTimeline(null, null, null, this);
    }
}
