package viewmodelfactory

/** Entry point of an activity component for its view-model factories: the classes it can inject. */
interface FactoriesEntryPoint {
    fun viewModelKeys(): Map<Class<*>, Boolean>
}
