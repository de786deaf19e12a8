package app.network

/** A holder of the network state that NetworkStateCallback (kind 0) refreshes on every change. */
interface NetworkCallback {
    /** Reads the network state now. */
    fun currentState(): Any?

    /** Publishes [state] to the holder's observers. */
    fun updateState(state: Any?)
}
