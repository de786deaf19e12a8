/*
 * Keeps the locals and the resume step of a suspended call to g_2.b, so that the call can continue
 * where it stopped.
 */
package app.serial;

import java.util.LinkedHashMap;

import app.coroutine.BaseContinuation;
import app.coroutine.ContinuationFrame;

import data.types.ScopeHandle;

// Saved state of the suspending read in androidx.appcompat.app.g_2#b.
public final class ContinuationState extends ContinuationFrame {
    public ScopeHandle scope;
    public androidx.appcompat.app.g_2 reader;
    public LinkedHashMap entries;
    public String key;
    public Object result;
    public int label;
    /**
     * The instance on which b runs again when this frame resumes.
     */
    public final androidx.appcompat.app.g_2 owner;

    public ContinuationState(androidx.appcompat.app.g_2 owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resume value so that b can read it after re-entry.
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits holding the saved step, then
        // re-enters b with this same frame.
        this.label |= Integer.MIN_VALUE;
        return androidx.appcompat.app.g_2.b(this.owner, null, this);
    }
}
