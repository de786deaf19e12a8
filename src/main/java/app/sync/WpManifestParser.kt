package app.sync

/**
 * The allowed moves between the states of a state machine that starts in [initialState] and ends
 * in [errorState] on failure. Used as websocket.ConnectionState.transitions.
 */
class WpManifestParser<T : Enum<T>>(val initialState: T, val errorState: T) {
    /** For each state, the states it may move to. */
    val allowed: MutableMap<T, MutableSet<T>> = HashMap()

    /** Allows [from] to move to [to] and to each of [alsoTo]. */
    fun addTransition(from: T, to: T, vararg alsoTo: T): WpManifestParser<T> {
        val targets = allowed.getOrPut(from) { LinkedHashSet() }
        targets.add(to)
        targets.addAll(alsoTo)
        return this
    }
}
