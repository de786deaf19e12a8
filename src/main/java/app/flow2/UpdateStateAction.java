/*
 * Applies one update to AccountViewModel.uiState per run, and kind chooses which part of
 * AccountUiState changes. Kind 0 takes a Long and stores the message from formatUpdatedAgo. Kinds
 * 1 and 2 take a Result and store it in different copy argument positions. invoke builds a fresh
 * instance through create, which copies kind and the view model and stores the argument in value,
 * then runs invokeSuspend at once; no step in it suspends.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

import app.replication.Result;

import app.ui.typeface.AccountUiState;
import app.ui.typeface.AccountUpdatedMessage;

import app.ui3.UiHelpers;

import coroutines.SuspendLambda;

import data.types.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UpdateStateAction extends SuspendLambda implements Function2 {
    /**
     * The argument given to invoke, read back in invokeSuspend as a Long for kind 0 and as a
     * Result otherwise.
     */
    public Object value;
    /**
     * 0 means a Long argument. 1 and any other value mean a Result argument, and the default
     * branch behaves as kind 2.
     */
    public final int kind;
    public final AccountViewModel viewModel;

    public UpdateStateAction(AccountViewModel accountViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.viewModel = accountViewModel;
    }

    /**
     * Any kind other than 0 or 1 yields a copy with kind 2, so the kind is normalised here.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                UpdateStateAction updateStateAction = new UpdateStateAction(this.viewModel, continuation, 0);
                updateStateAction.value = obj;
                return updateStateAction;
            case 1:
                UpdateStateAction updateStateAction2 = new UpdateStateAction(this.viewModel, continuation, 1);
                updateStateAction2.value = obj;
                return updateStateAction2;
            default:
                UpdateStateAction updateStateAction3 = new UpdateStateAction(this.viewModel, continuation, 2);
                updateStateAction3.value = obj;
                return updateStateAction3;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((UpdateStateAction) create((Long) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((UpdateStateAction) create((Result) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((UpdateStateAction) create((Result) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableState;
        Object value;
        Object copy;
        AccountViewModel accountViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                Long l = (Long) this.value;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure result passed into invokeSuspend is thrown before the state is
                // touched.
                UiHelpers.throwIfFailure(obj);
                AccountUpdatedMessage accountUpdatedMessage = accountViewModel.formatUpdatedAgo(l);
                mutableState = accountViewModel.uiState;
                // Compare-and-set retry. If another writer changes uiState between getValue and
                // compareAndSet, the copy is rebuilt from the newer value, so no concurrent update
                // is lost.
                do {
                    value = mutableState.getValue();
                    copy = AccountUiState.copy((AccountUiState) value, false, null, null, null, false, null, false, accountUpdatedMessage, null, 383);
                } while (!mutableState.compareAndSet(value, copy));
                return Unit.INSTANCE;
            case 1:
                Result result = (Result) this.value;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                UiHelpers.throwIfFailure(obj);
                mutableState = accountViewModel.uiState;
                do {
                    value = mutableState.getValue();
                    // The Result goes in the third value slot here, while the default branch puts
                    // it in the fourth; the other value arguments are false or null.
                    copy = AccountUiState.copy((AccountUiState) value, false, null, result, null, false, null, false, null, null, 507);
                } while (!mutableState.compareAndSet(value, copy));
                return Unit.INSTANCE;
            default:
                Result result2 = (Result) this.value;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                UiHelpers.throwIfFailure(obj);
                mutableState = accountViewModel.uiState;
                do {
                    value = mutableState.getValue();
                    copy = AccountUiState.copy((AccountUiState) value, false, null, null, result2, false, null, false, null, null, 503);
                } while (!mutableState.compareAndSet(value, copy));
                return Unit.INSTANCE;
        }
    }
}
