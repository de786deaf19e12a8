package app.license

/** Builds the license state machine from its configuration. */
class SyncState {
    /** Runs [init] on a new graph builder and returns a machine at the graph's initial state. */
    fun create(init: (Any?) -> Any?): ActionResolver {
        val builder = HandlerRegistryBuilder()
        init(builder)
        val initial = requireNotNull(builder.value) { "The state machine has no initial state" }
        return ActionResolver(StateGraph(initial, LinkedHashMap(builder.handlers), ArrayList(builder.fallbacks)))
    }
}
