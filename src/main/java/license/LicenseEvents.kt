package license

import kotlinx.coroutines.flow.MutableSharedFlow

/** The engine licence's blocked state after a licence check: true while the reader must stay hidden. */
data class LicenseStatus(val blocked: Boolean)

/**
 * The engine licence's state changes, which every reader view collects to block or unblock its
 * content. The latest one is replayed to a view that starts collecting later.
 */
object LicenseEvents {
    val blockedFlow: MutableSharedFlow<Any> = MutableSharedFlow(replay = 1)
}
