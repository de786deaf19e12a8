package w3

// androidx.concurrent's callback-to-future adapter under the obfuscated names the first commit uses.

/** Starts the work that completes the future through the completer it is handed. */
typealias j_2 = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>

/** The future the adapter hands out. */
typealias l_2 = com.google.common.util.concurrent.ListenableFuture<Any?>
