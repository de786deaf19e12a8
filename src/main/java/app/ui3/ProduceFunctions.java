package app.ui3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

/** Producer helpers that resumed coroutine bodies call with their own continuation. */
public final class ProduceFunctions {
    private ProduceFunctions() {
    }

    /** Suspends until the producer's channel is closed or cancelled, then runs [onClose]. */
    public static Object awaitClose(ProducerScope<?> scope, Function0<Unit> onClose, Continuation<? super Unit> continuation) {
        return ProduceKt.awaitClose(scope, onClose, continuation);
    }
}
