package app.sync

/**
 * Runs every collected callback even after one fails, so no callback is skipped because an earlier
 * one threw.
 */
class SuspendBatchRunner {

    suspend fun runAllSuspending(r: List<*>, callback: SuspendExecutor) {
        val callbacks = mutableListOf<suspend () -> Unit>()

        // The step fills callbacks while it runs.
        callback.run(ZipReadResult(r, callbacks, null))

        // Every callback runs; the first failure is thrown with later ones suppressed into it.
        var e: Throwable? = null
        for (add in callbacks) {
            try {
                add.invoke()
            } catch (e2: Throwable) {
                if (e == null) {
                    e = e2
                } else {
                    e.addSuppressed(e2)
                }
            }
        }
        // An empty list, or one where every callback succeeds, returns normally.
        if (e != null) {
            throw e
        }
    }
}
