package app.notes;

import androidx.compose.runtime.MutableState;

import app.download.TaskCoroutine;

import androidx.compose.material3.SheetState;

import data.types.j0_2;

import wk.y_2;

/**
 * Runs on an action and branches on the current NoteMode held in state. For CreateMode it hands
 * y_2.A a TaskCoroutine built with update and code 3. For EditMode it uses removeAction and code
 * 4. In both cases the coroutine also gets the sheet state and the two other MutableStates, and
 * y_2.A receives the scope. Any other mode does nothing and just returns the unit value.
 */
public final class StateObserver implements kk.a_2 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState state;
    public final SheetState store;
    public final kk.l_2 update;
    public final MutableState value;
    public final MutableState value1;
    public final kk.l_2 removeAction;

    public StateObserver(kotlinx.coroutines.CoroutineScope scope, MutableState state, SheetState store, kk.l_2 update, MutableState value, MutableState value1, kk.l_2 removeAction) {
        this.scope = scope;
        this.state = state;
        this.store = store;
        this.update = update;
        this.value = value;
        this.value1 = value1;
        this.removeAction = removeAction;
    }

    @Override
    public final Object invoke() {
        // The mode is read when invoke runs, not at construction, so later changes to state are
        // seen.
        NoteMode mode = (NoteMode) this.state.getValue();
        boolean isCreate = mode instanceof CreateMode;
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        SheetState store = this.store;
        MutableState value = this.value;
        MutableState value1 = this.value1;
        // Only one branch runs per call, so Create and Edit work never start together.
        if (isCreate) {
            y_2.A(scope, null, null, new TaskCoroutine(store, this.update, (CreateMode) mode, value, value1, null, 3), 3);
        }
        else if (mode instanceof EditMode) {
            y_2.A(scope, null, null, new TaskCoroutine(store, this.removeAction, (EditMode) mode, value, value1, null, 4), 3);
        }
        // Delete, View and other modes start nothing.
        return j0_2.INSTANCE;
    }
}
