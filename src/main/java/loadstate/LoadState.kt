package loadstate

import app.login.LoginError

/** Where the login of the first-time tutorial stands. */
sealed interface LoadState

/** Nothing has happened yet. */
data object IdleLoadState : LoadState

/** The login runs. */
data object LoadingState : LoadState

/** The login ended without a result to show. */
data object EmptyState : LoadState

/** The login is ready to go on after the authorization intent. */
data object ErrorState : LoadState

/** The login failed with [loginError]. */
data class ReadyState(val loginError: LoginError) : LoadState
