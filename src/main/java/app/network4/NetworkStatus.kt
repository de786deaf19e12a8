package app.network4

/** The state of the device's network as the system callbacks report it. */
enum class NetworkStatus {
    Available,
    Unavailable,
    Losing,
    Lost,
}
