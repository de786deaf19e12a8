package yp

import kotlinx.coroutines.flow.MutableSharedFlow

object LicenseBlockEvents {
    /** Changes of the licence block, sent to the flow that every reader view collects to hide or show the reader. */
    @JvmField
    val events: MutableSharedFlow<Any> = license.LicenseEvents.blockedFlow
}
