package deeplink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Holds the deep link that arrived and is not yet handled, and carries the requests to close an
 * open reader that handling a deep link makes.
 */
class PendingDeepLinkHolder {
    /** The deep link waiting to be handled; null once it is taken. */
    val state: MutableStateFlow<DeepLinkParams?> = MutableStateFlow(null)

    /** The same waiting deep link, as the handler takes it. */
    val pending: MutableStateFlow<DeepLinkParams?> get() = state

    /** Each deep link as it arrives. */
    val pendingDeepLinks: Flow<DeepLinkParams> get() = state.filterNotNull()

    /** Requests to close an open reader; one is kept for a reader that is not collecting yet. */
    val closeReaderRequests: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)

    /** The close requests, as an open reader follows them. */
    val pendingDeepLink: SharedFlow<Unit> get() = closeReaderRequests
}
