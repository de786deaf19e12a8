package w3

// androidx.concurrent's callback-to-future adapter under the obfuscated names the first commit uses.

/** Starts the work that completes the future through the completer it is handed. */
typealias j_2 = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>

/** The future the adapter hands out. */
typealias l_2 = com.google.common.util.concurrent.ListenableFuture<Any?>

/** Guava's uninterruptible get under the obfuscated name the first commit uses. */
object h_2 {
    /** The value of the done [future], waiting through interrupts; its failure is thrown as an ExecutionException. */
    @JvmStatic
    fun f(future: java.util.concurrent.Future<*>): Any? =
        com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(future)
}

/** The executor that runs each task at once on the calling thread. */
enum class m_2 : java.util.concurrent.Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
