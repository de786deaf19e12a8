package coroutines.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for blocking I/O. */
val IoDispatcher: CoroutineDispatcher get() = Dispatchers.IO
