package app.coroutines

import kotlin.coroutines.Continuation

/** The coroutine builders under the names the first commit's code calls them by. */
typealias CoroutineRunner = coroutines.CoroutineRunner

/** The builder that launches view-model work. */
typealias Launcher = coroutines.CoroutineRunner

/** The scope a session runs its flows in. */
typealias TaskScope = kotlinx.coroutines.CoroutineScope

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/** withTimeout, for suspend functions written out as continuations. */
object Timeouts {
    /** Runs [block] in a scope and fails with TimeoutCancellationException after [timeMillis]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun withTimeout(timeMillis: Long, block: Function2<*, *, *>, continuation: Continuation<*>): Any? {
        val run: suspend () -> Any? = {
            kotlinx.coroutines.withTimeout(timeMillis, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        }
        return (run as (Continuation<Any?>) -> Any?)(continuation as Continuation<Any?>)
    }
}
