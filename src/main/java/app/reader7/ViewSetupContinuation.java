/*
 * Resume frame for the static SyncStatusReporter.setupView, which is why it has no owner field. It
 * keeps a timeout, a reading-system view and a reader view across a suspension.
 */
package app.reader7;

import com.telnetro.readingsystem.base.TelnetroReadingSystemView;
import com.telnetro.readingsystem.base.ReaderView;

public final class ViewSetupContinuation extends bk.Continuation {
    public int flags;
    public long timeout;
    public TelnetroReadingSystemView readingSystemView;
    public ReaderView view;
    public Object result;

    public ViewSetupContinuation(app.coroutine2.CoroutineCallback completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function.
        this.flags |= Integer.MIN_VALUE;
        // Passes null views and a 0 timeout on re-entry. The real values come from the fields
        // saved in this frame.
        return SyncStatusReporter.setupView(null, null, 0L, this);
    }
}
