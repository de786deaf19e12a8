package routing

/** Where the reader screen hands a navigation event (of its state, or of its menu) to leave it. */
fun interface NavigationHandler {
    fun navigate(event: Any?)
}
