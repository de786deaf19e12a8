package app.network4

import app.search.availability.PublicationAvailability

/** The state of the device's network as the system callbacks report it. */
enum class NetworkStatus : PublicationAvailability {
    Available,
    Unavailable,
    Losing,
    Lost,
}
