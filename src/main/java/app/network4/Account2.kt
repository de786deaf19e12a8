package app.network4

import app.library.FormStatus
import app.search.availability.PublicationAvailability
import kotlinx.coroutines.flow.Flow

/** Tells whether the device can reach the network right now, and streams the changes. */
interface Account2 {
    fun currentStatus(): NetworkStatus

    /** The network state as the library shows it. */
    val status: Flow<FormStatus>

    /** Whether the library's books can be fetched, as the search shows it. */
    val availability: Flow<PublicationAvailability>
}

typealias ConnectivityMonitor = Account2
