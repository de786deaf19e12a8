package androidx.compose.runtime;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The obfuscated name under which the first commit calls the Compose runtime's top-level functions. Each member
 * hands on to the runtime function of the same behaviour; the composable ones take the caller's composer, as the
 * Compose compiler passes it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class b_2 {
    private b_2() {
    }

    /** Updater.set: applies [block] to the current node when [value] is new or the node is being inserted. */
    public static void E(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** updateChangedFlags: the changed bits a restarted group hands to itself. */
    public static int I(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** mutableStateOf with the structural policy. */
    public static MutableState y(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** mutableStateOf with the given policy. */
    public static MutableState x(Object value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    /** neverEqualPolicy. */
    public static SnapshotMutationPolicy z() {
        return SnapshotStateKt.neverEqualPolicy();
    }

    /** mutableFloatStateOf. */
    public static MutableFloatState u(float value) {
        return PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }

    /** derivedStateOf. */
    public static State r(Function0 calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    /** snapshotFlow. */
    public static Flow F(Function0 block) {
        return SnapshotStateKt.snapshotFlow(block);
    }

    /** staticCompositionLocalOf. */
    public static ProvidableCompositionLocal n(Function0 defaultFactory) {
        return CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }

    /** The value of [local] in a composition-local map. */
    public static Object A(CompositionLocalMap map, CompositionLocal local) {
        return map.get(local);
    }

    /** MonotonicFrameClock of a coroutine context. */
    public static MonotonicFrameClock t(CoroutineContext context) {
        return MonotonicFrameClockKt.getMonotonicFrameClock(context);
    }

    /** The coroutine scope that a composition remembers: it is cancelled when it leaves the composition. */
    public static CoroutineScope o(CoroutineContext context, Composer composer) {
        return new RememberedCoroutineScope(EffectsKt.createCompositionCoroutineScope(context, composer));
    }

    /** A composition's coroutine scope that is cancelled when the composition forgets it. */
    public static final class RememberedCoroutineScope implements CoroutineScope, RememberObserver {
        private final CoroutineScope scope;

        RememberedCoroutineScope(CoroutineScope scope) {
            this.scope = scope;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return scope.getCoroutineContext();
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            CoroutineScopeKt.cancel(scope, new java.util.concurrent.CancellationException("The coroutine scope left the composition"));
        }

        @Override
        public void onAbandoned() {
            onForgotten();
        }
    }

    /** StateFlow.collectAsState(). */
    public static State m(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }

    /** rememberUpdatedState. */
    public static MutableState D(Object value, Composer composer) {
        return (MutableState) SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** LaunchedEffect(key). */
    public static void f(Composer composer, Object key, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2). */
    public static void h(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** LaunchedEffect(vararg keys). */
    public static void i(Object[] keys, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(keys, block, composer, 0);
    }

    /** DisposableEffect(key). */
    public static void d(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /** DisposableEffect(key1, key2). */
    public static void c(Object key1, Object key2, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key1, key2, effect, composer, 0);
    }

    /** SideEffect. */
    public static void j(Function0 effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    /** CompositionLocalProvider(value, content). */
    public static void a(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    /** CompositionLocalProvider(vararg values, content). */
    public static void b(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }
}
