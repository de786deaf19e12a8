/*
 * Coroutine lambda with two behaviours chosen by variant. Variant 0 packs navigation, search and
 * reader UI state into a Triple. Variant 1 drags an anchored-drag scope to the position of a given
 * anchor key. invoke copies its first three arguments into L$0 to L$2 of a new instance and runs
 * invokeSuspend immediately; neither branch suspends.
 */
package app.reader;

import androidx.compose.foundation.gestures.AnchoredDragScope;
import androidx.compose.foundation.gestures.DraggableAnchors;

import app.reader.state2.NavigationState;
import app.reader.state2.ReaderUiState;
import app.reader.state2.SearchState;

import app.ui3.UiHelpers;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class ReplicatorSuspendTask extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    /**
     * Set once at construction: 0 selects the Triple branch, and any other value selects the drag
     * branch.
     */
    public final int variant;

    public ReplicatorSuspendTask(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.variant;
        // Any non-zero variant takes the drag path, and the new instance is always built as
        // variant 1.
        if (i != 0) {
            AnchoredDragScope target = (AnchoredDragScope) obj;
            DraggableAnchors values = (DraggableAnchors) obj2;
            Continuation continuation = (Continuation) obj4;
            ReplicatorSuspendTask replicatorSuspendTask = new ReplicatorSuspendTask(4, 1, continuation);
            replicatorSuspendTask.L$0 = target;
            replicatorSuspendTask.L$1 = values;
            // The third argument stays untyped because it is only used as the anchor key passed to
            // positionOf.
            replicatorSuspendTask.L$2 = obj3;
            return replicatorSuspendTask.invokeSuspend(Unit.INSTANCE);
        }
        NavigationState navigationState = (NavigationState) obj;
        SearchState searchState = (SearchState) obj2;
        ReaderUiState readerUiState = (ReaderUiState) obj3;
        Continuation continuation2 = (Continuation) obj4;
        ReplicatorSuspendTask replicatorSuspendTask2 = new ReplicatorSuspendTask(4, 0, continuation2);
        replicatorSuspendTask2.L$0 = navigationState;
        replicatorSuspendTask2.L$1 = searchState;
        replicatorSuspendTask2.L$2 = readerUiState;
        return replicatorSuspendTask2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        if (i == 0) {
            NavigationState navigationState = (NavigationState) this.L$0;
            SearchState searchState = (SearchState) this.L$1;
            ReaderUiState readerUiState = (ReaderUiState) this.L$2;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            UiHelpers.throwIfFailure(obj);
            // The order navigation, search, UI is the order ReplicatorCreateTask relies on when it
            // unpacks the triple.
            return new Triple(navigationState, searchState, readerUiState);
        } else {
            CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
            UiHelpers.throwIfFailure(obj);
            AnchoredDragScope target = (AnchoredDragScope) this.L$0;
            // positionOf returns NaN when the key has no anchor, and in that case no dragTo call
            // is made.
            float value = ((DraggableAnchors) this.L$1).positionOf(this.L$2);
            if (!Float.isNaN(value)) {
                // The drag reports a last-known velocity of zero.
                target.dragTo(value, 0.0f);
            }
            return Unit.INSTANCE;
        }
    }
}
