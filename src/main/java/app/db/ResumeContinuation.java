/*
 * Continuation state for DbManager.processDocumentChanges: when resumed, it records the result and
 * calls that method again with itself, passing null as the second argument.
 */
package app.db;

import java.util.Iterator;

public final class ResumeContinuation extends coroutines.SuspendContinuation {
    public String name;
    public Iterator iterator;
    public String key;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final DbManager dbManager;

    public ResumeContinuation(DbManager dbManager, coroutines.SuspendContinuation continuation) {
        super(continuation);
        this.dbManager = dbManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 marks a resumed call while leaving the lower label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return DbManager.processDocumentChanges(this.dbManager, null, this);
    }
}
