/*
 * Hosts the text toolbar for a view, and its constructor wires three ActionModeCallbacks to
 * itself. Kind 0 goes into a new StateHolder to run actions on the view's thread. Kind 1 becomes
 * startCallback and invalidates the current action mode, and kind 2 becomes endCallback and
 * invalidates its content rect. collectSelection hands a ZipReadResult, the default request scope
 * and the request slot to CoroutineRunner.run.
 */
package ui.textactions;

import android.view.ActionMode;
import android.view.View;

import app.image.load.ImageLoadContinuation;

import app.ui2.RequestScope;
import app.ui2.RequestSlot;

import concurrent.CoroutineRunner;

import continuation.SuspendLambda;

import data.types.Unit;

import functions.ActionCallback;
import functions.ResultCallback;

import selection.SelectionCollector;
import selection.SelectionState;

import suspension.CoroutineSingletons;

import textstate.StateHolder;

public final class TextToolbarHost implements SelectionCollector {
    /**
     * Read by the kind 1 and 2 callbacks, which do nothing while it is null.
     */
    public ActionMode actionMode;
    public final ActionModeCallbacks endCallback;
    public androidx.fragment.app.c_2 fragmentHost;
    public final ActionCallback onUpdate;
    public final ActionModeCallbacks startCallback;
    public final RequestSlot state;
    public final StateHolder stateHolder;
    public final ResultCallback runOnUi;
    public final View view;

    public TextToolbarHost(View view, ResultCallback resultCallback, ActionCallback actionCallback) {
        this.view = view;
        this.runOnUi = resultCallback;
        this.onUpdate = actionCallback;
        this.state = new RequestSlot();
        this.stateHolder = new StateHolder(new ActionModeCallbacks(this, 0));
        this.startCallback = new ActionModeCallbacks(this, 1);
        this.endCallback = new ActionModeCallbacks(this, 2);
    }

    @Override
    public final Object collectSelection(SelectionState selectionState, SuspendLambda suspendLambda) {
        ZipReadResult zipReadResult = new ZipReadResult(this, selectionState, null, 0);
        RequestScope requestScope = RequestScope.Default;
        RequestSlot requestSlot = this.state;
        requestSlot.getClass();
        Object result = CoroutineRunner.run(new ImageLoadContinuation(requestScope, requestSlot, zipReadResult, null), suspendLambda);
        // Passes the suspension marker through so the caller suspends; any other result becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
