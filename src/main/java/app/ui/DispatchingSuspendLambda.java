/*
 * Runs one of twenty coroutine bodies, with caseIndex choosing the body and receiver holding the
 * one object it acts on. The coroutine runtime calls invoke, which goes through create to build a
 * fresh instance with the same index and receiver, then runs invokeSuspend on it with Unit. Each
 * body first passes the resumed value to UiHelpers.throwIfFailure, then does its work in a single
 * pass and returns directly; no branch keeps a label, so none resumes midway. The bodies close
 * streams, archives, channels and listeners, update view-model or UI state, request a permission,
 * or read bytes.
 */
package app.ui;

import android.content.Context;
import android.os.Build;

import app.compat.CompatHolder;
import app.database2.MainViewModel;
import android.app.Dialog;
import app.fetch.ConnectionInputStream;
import app.fetch.ConnectionResponse;
import app.flow2.AccountViewModel;
import app.flow2.ReaderDataLoader;
import io.ReaderFactory;
import app.library.LoadingState;
import app.logging.LoggerHolder;
import app.reader.BookReaderViewModel;
import androidx.compose.material3.TooltipState;
import app.readium.bytes.InputStreamResource;
import app.readium.bytes.ResourceContainer;
import app.readium.bytes.SeekableResourceChannel;
import app.readium.bytes.StreamResource;
import app.search.SearchViewModel;
import app.reading.DialogsState;
import app.reading.LibraryViewModel;
import app.ui3.UiHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import observer.ReaderEventListener;
import androidx.activity.result.ActivityResultLauncher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipFile;

public final class DispatchingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body in create, invoke and invokeSuspend; 0 to 18 each pick their own case, and
     * any other value runs the last body, index 19.
     */
    public final int caseIndex;
    /**
     * The object the chosen body works on; its runtime type must match the cast in create for this
     * index or create throws ClassCastException, e.g. index 5 needs a ResourceContainer, and
     * invokeSuspend then needs its source to be a ZipFile.
     */
    public final Object receiver;

    public DispatchingSuspendLambda(Object receiver, Continuation continuation, int caseIndex) {
        // Arity 2 matches Function2: the incoming value plus the continuation.
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (caseIndex) {
            case 0:
                return new DispatchingSuspendLambda((LoadPdfContinuation) receiver, continuation, 0);
            case 1:
                return new DispatchingSuspendLambda((wk.p1_2) receiver, continuation, 1);
            case 2:
                return new DispatchingSuspendLambda((BookReaderViewModel) receiver, continuation, 2);
            case 3:
                return new DispatchingSuspendLambda((InputStream) receiver, continuation, 3);
            case 4:
                return new DispatchingSuspendLambda((InputStreamResource) receiver, continuation, 4);
            case 5:
                return new DispatchingSuspendLambda((ResourceContainer) receiver, continuation, 5);
            case 6:
                return new DispatchingSuspendLambda((SeekableResourceChannel) receiver, continuation, 6);
            case 7:
                return new DispatchingSuspendLambda((InputStreamResource) receiver, continuation, 7);
            case 8:
                return new DispatchingSuspendLambda((StreamResource) receiver, continuation, 8);
            case 9:
                return new DispatchingSuspendLambda((TooltipState) receiver, continuation, 9);
            case 10:
                return new DispatchingSuspendLambda((SearchViewModel) receiver, continuation, 10);
            case 11:
                return new DispatchingSuspendLambda((AccountViewModel) receiver, continuation, 11);
            case 12:
                return new DispatchingSuspendLambda((ReaderFactory) receiver, continuation, 12);
            case 13:
                return new DispatchingSuspendLambda((MainViewModel) receiver, continuation, 13);
            case 14:
                return new DispatchingSuspendLambda((ActivityResultLauncher) receiver, continuation, 14);
            case 15:
                return new DispatchingSuspendLambda((LibraryViewModel) receiver, continuation, 15);
            case 16:
                return new DispatchingSuspendLambda((androidx.work.impl.model.WorkSpec) receiver, continuation, 16);
            case 17:
                return new DispatchingSuspendLambda((ConnectionResponse) receiver, continuation, 17);
            case 18:
                return new DispatchingSuspendLambda((Dialog) receiver, continuation, 18);
            default:
                return new DispatchingSuspendLambda((y9.f_2) receiver, continuation, 19);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (caseIndex) {
            case 0:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DispatchingSuspendLambda) create((kotlinx.coroutines.flow.FlowCollector) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((DispatchingSuspendLambda) create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((DispatchingSuspendLambda) create((kotlinx.coroutines.flow.FlowCollector) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((DispatchingSuspendLambda) create((androidx.work.impl.constraints.ConstraintsState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any throwable from a body, checked or not, reaches the catch at the end and is thrown on
        // unchanged through rethrow.
        try {
            switch (caseIndex) {
                case 0:
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Every case hands the resumed value to UiHelpers.throwIfFailure before doing
                    // any work.
                    UiHelpers.throwIfFailure(obj);
                    ContextLoader loader = ContextLoader.INSTANCE;
                    LoadPdfContinuation receiver = (LoadPdfContinuation) this.receiver;
                    Context context = receiver.context;
                    OwnerScope owner = receiver.owner;
                    loader.getClass();
                    // The assignment both stores the load result on the receiver and returns it as
                    // this coroutine's result.
                    return receiver.loadResult = ContextLoader.load(context, owner);

                case 1:
                    CoroutineSingletons coroutineSuspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    ((wk.p1_2) this.receiver).start();
                    return Unit.INSTANCE;

                case 2:
                    CoroutineSingletons coroutineSuspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    ((BookReaderViewModel) this.receiver).onCloseReader();
                    return Unit.INSTANCE;

                case 3:
                    CoroutineSingletons coroutineSuspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    InputStream inputStream = (InputStream) this.receiver;
                    // Returns whatever mk.a_2.V0 yields for the receiver stream, unlike most
                    // cases, which return Unit.
                    return mk.a_2.V0(inputStream);

                case 4:
                    CoroutineSingletons coroutineSuspended5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    InputStreamResource inputResource = (InputStreamResource) this.receiver;
                    // A missing stream counts as already closed; any Exception from close is
                    // swallowed after CompatHolder.broadcastReset, so the body still returns Unit.
                    try {
                        InputStream inputStream2 = inputResource.inputStream;
                        if (inputStream2 != null) {
                            inputStream2.close();
                        }
                        return Unit.INSTANCE;
                    } catch (Exception e) {
                        LoggerHolder.logger.getClass();
                        CompatHolder.broadcastReset();
                        return Unit.INSTANCE;
                    }

                case 5:
                    CoroutineSingletons coroutineSuspended6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    ((ZipFile) ((ResourceContainer) this.receiver).source).close();
                    return Unit.INSTANCE;

                case 6:
                    CoroutineSingletons coroutineSuspended7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    ((SeekableResourceChannel) this.receiver).readable.close();
                    return Unit.INSTANCE;

                case 7:
                    CoroutineSingletons coroutineSuspended8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    InputStreamResource inputResource2 = (InputStreamResource) this.receiver;
                    // Same body as case 4: close a non-null stream and swallow any Exception after
                    // CompatHolder.broadcastReset.
                    try {
                        InputStream inputStream3 = inputResource2.inputStream;
                        if (inputStream3 != null) {
                            inputStream3.close();
                        }
                        return Unit.INSTANCE;
                    } catch (Exception e2) {
                        LoggerHolder.logger.getClass();
                        CompatHolder.broadcastReset();
                        return Unit.INSTANCE;
                    }

                case 8:
                    CoroutineSingletons coroutineSuspended9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    StreamResource streamResource = (StreamResource) this.receiver;
                    // Unlike case 4 there is no null check before close; any Exception from this
                    // line takes the same broadcastReset path.
                    try {
                        streamResource.stream.close();
                        return Unit.INSTANCE;
                    } catch (Exception e3) {
                        LoggerHolder.logger.getClass();
                        CompatHolder.broadcastReset();
                        return Unit.INSTANCE;
                    }

                case 9:
                    CoroutineSingletons coroutineSuspended10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    ((TooltipState) this.receiver).dismiss();
                    return Unit.INSTANCE;

                case 10:
                    CoroutineSingletons coroutineSuspended11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    ((SearchViewModel) this.receiver).setLoading(true);
                    return Unit.INSTANCE;

                case 11:
                    CoroutineSingletons coroutineSuspended12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    AccountViewModel accountViewModel = (AccountViewModel) this.receiver;
                    // Hands a new ReaderDataLoader built on the same view model, with index 0, to
                    // wk.y_2.A and returns Unit as soon as that call returns.
                    wk.y_2.A(p5.i0_2.f(accountViewModel), null, null, new ReaderDataLoader(accountViewModel, null, 0), 3);
                    return Unit.INSTANCE;

                case 12:
                    CoroutineSingletons coroutineSuspended13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    // Closes each listener in the factory's map in iteration order; if one close
                    // throws, the loop stops, later listeners are not closed by it, and the
                    // throwable leaves through rethrow.
                    for (ReaderEventListener listener : (Collection<ReaderEventListener>) ((ReaderFactory) this.receiver).listeners.values()) {
                        listener.close();
                    }
                    return Unit.INSTANCE;

                case 13:
                    CoroutineSingletons coroutineSuspended14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    // Same pattern as case 11, but the body handed over is IndexedSuspendLambda
                    // index 25 on this MainViewModel.
                    wk.y_2.A(p5.i0_2.f((MainViewModel) this.receiver), null, null, new IndexedSuspendLambda((MainViewModel) this.receiver, null, 25), 3);
                    return Unit.INSTANCE;

                case 14:
                    CoroutineSingletons coroutineSuspended15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices skip the request and the body just returns Unit.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ActivityResultLauncher launcher = (ActivityResultLauncher) this.receiver;
                        launcher.launch("android.permission.POST_NOTIFICATIONS");
                    }
                    return Unit.INSTANCE;

                case 15:
                    CoroutineSingletons coroutineSuspended16 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    kotlinx.coroutines.flow.MutableStateFlow stateHolder = ((LibraryViewModel) this.receiver).state;
                    // retries until the state is swapped without a concurrent change
                    while (true) {
                        Object currentState = stateHolder.getValue();
                        // The copy is rebuilt from the latest value on every try, so a change made
                        // by another writer in between is kept instead of overwritten; the
                        // LoadingState argument is what this update sets.
                        DialogsState newState = DialogsState.copy((DialogsState) currentState, null, LoadingState.INSTANCE, null, null, null, null, null, null, null, false, false, null, null, 8189);
                        // A false result loops back to read the value again.
                        if (stateHolder.i(currentState, newState)) {
                            break;
                        }
                    }
                    return Unit.INSTANCE;

                case 16:
                    CoroutineSingletons coroutineSuspended17 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    // androidx.work prefixes the given name to form the log tag used below.
                    String TAG = androidx.work.Logger.tagWithPrefix("ConstraintTrkngWrkr");
                    androidx.work.impl.model.WorkSpec workSpec = (androidx.work.impl.model.WorkSpec) this.receiver;
                    // Passes the tag and a message naming the receiver WorkSpec to h9.z_2.e().a;
                    // nothing else about the work changes here.
                    h9.z_2.e().a(TAG, "Constraints changed for " + workSpec);
                    return Unit.INSTANCE;

                case 17:
                    CoroutineSingletons coroutineSuspended18 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    ConnectionInputStream stream = ((ConnectionResponse) this.receiver).stream;
                    byte[] bs;
                    try {
                        // On success bs holds the result and the stream is closed just below; on
                        // any Throwable, um.a_2.x receives the stream and that throwable in the
                        // finally before the same throwable leaves through rethrow.
                        bs = mk.a_2.V0(stream);
                    } catch (Throwable e4) {
                        try {
                            throw e4;
                        } finally {
                            um.a_2.x(stream, e4);
                        }
                    }
                    // Reached only after a successful read, so this close and the um.a_2.x call in
                    // the failure path never both run.
                    stream.close();
                    return bs;

                case 18:
                    CoroutineSingletons coroutineSuspended19 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    ((Dialog) this.receiver).show();
                    return Unit.INSTANCE;
            }

            // case 19
            CoroutineSingletons coroutineSuspended20 = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Case 19 also covers any caseIndex outside 0 to 18, since the switch has no default
            // and every listed case returns.
            UiHelpers.throwIfFailure(obj);
            y9.f_2 diskLruCache = (y9.f_2) this.receiver;

            // The whole body runs under the receiver's monitor, so its reads of l, B and i and its
            // writes to C, D and j are ordered against other code synchronizing on the same
            // object.
            synchronized (diskLruCache) {
                boolean initialized = diskLruCache.l;
                // Returns at once unless l is true and B is false; then neither Q nor V runs and
                // no flag is set.
                if (!initialized || diskLruCache.B) {
                    return Unit.INSTANCE;
                }

                try {
                    // lets javac accept the IOException handler for a callee without a throws clause
                    if (false) {
                        throw (IOException) null;
                    }
                    diskLruCache.Q();
                } catch (IOException exception) {
                    // An IOException from Q only sets C; the second block still runs.
                    diskLruCache.C = true;
                }

                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // V runs only when i is at least 2000, e.g. 1999 skips it and 2000 runs it.
                    boolean canBackfill = diskLruCache.i >= 2000;
                    if (canBackfill) {
                        diskLruCache.V();
                    }
                } catch (IOException exception) {
                    // An IOException from V sets D and replaces j with sm.b_2.b(new sm.h_2()),
                    // after which the body returns Unit normally.
                    diskLruCache.D = true;
                    diskLruCache.j = sm.b_2.b(new sm.h_2());
                }

                return Unit.INSTANCE;
            }
        } catch (Throwable undeclared) {
            // The catch covers all cases, including the synchronized body, so nothing is wrapped
            // or translated on the way out.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at runtime and the original throwable is thrown
        // as is; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
