package yp

import kotlinx.coroutines.flow.MutableSharedFlow

object LicenseBlockEvents {
    /** Changes of the licence block, for whatever hides or shows the reader. */
    @JvmField
    val events = MutableSharedFlow<LicenseBlockStateChanged>(replay = 1)
}
