/*
 * Record of one registration on a ReaderState, holding the registration, completion and
 * cancellation functions, the clause, the continuation and a result that dispose later releases.
 */
package select;

import app.compat.DataSourceId;

import coroutines.SuspendLambda;

import functions.Function3;

import scope.Disposable;

import segments.Segment;

public final class SelectInstance {
    public final ReaderState state;
    public final Object param;
    public final Function3 regFunction;
    public final Function3 onComplete;
    public final Object clause;
    public final SuspendLambda continuation;
    public final Function3 onCancel;
    public int index;
    public Object result;

    public SelectInstance(ReaderState readerState, Object param, Function3 regFunction, Function3 onComplete, DataSourceId clause, SuspendLambda continuation, Function3 onCancel) {
        this.state = readerState;
        this.param = param;
        this.regFunction = regFunction;
        this.onComplete = onComplete;
        this.clause = clause;
        this.continuation = continuation;
        this.onCancel = onCancel;
        // index starts at -1 and reaches cancelSlot unchanged if nothing sets it before dispose.
        this.index = -1;
    }

    public final void dispose() {
        // A Segment result frees its slot at index in the state's context; a Disposable result is
        // disposed; any other result, including null, is left alone.
        Object current = this.result;
        if (current instanceof Segment) {
            ((Segment) current).cancelSlot(this.index, this.state.context);
            return;
        }
        Disposable handle;
        if (current instanceof Disposable) {
            handle = (Disposable) current;
        } else {
            handle = null;
        }
        if (handle != null) {
            handle.dispose();
        }
    }
}
