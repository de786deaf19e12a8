package androidx.compose.foundation.lazy.layout

import app.lifecycle.StateConnection
import androidx.lifecycle.LifecycleObserver as StateSnapshot

/**
 * m0_2 as the app's merged lambdas reach it (app/sync DispatchingSuspendLambda kind 17, app/download TaskCoroutine
 * kind 6, lambdas MergedSuspendLambda kind 11): a lifecycle, read through X (its current state) and H (an observer
 * to register). The rest of m0_2.kt copies library internals (lazy-layout measuring, the replicator configuration,
 * a fragment's visibility check) with no public counterpart and nothing in the app makes an m0_2; it stays in
 * m0_2.kt, outside the build (split-out.txt).
 */
abstract class m0_2 {

    abstract fun X(): StateConnection
    abstract fun H(state: StateSnapshot)
}
