package app.database2

/** Represents the state of the root screen. */
data class RootViewState(val navigateState: NavigateState)
