package app.database2

/** Where the root of the app leads: into the app when signed in, else to sign-in. */
sealed interface NavigateState {
    /** Signed in. */
    data object IdleSyncState : NavigateState

    /** Signed out. */
    data object SignOut : NavigateState
}
