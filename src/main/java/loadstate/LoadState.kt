package loadstate

/** The login state of the first-time tutorial, under the names its collectors use (see [ih.LoginState]). */
typealias LoadState = ih.LoginState

/** Sign-in has not been asked for yet. */
typealias IdleLoadState = ih.LoginNotStartedState

/** Sign-in was asked for and waits for the provider's answer. */
typealias EmptyState = ih.LoginPendingState

/** The authorization intent is ready: the browser flow or the token exchange is running. */
typealias ErrorState = ih.LoginInProgressState

/** Sign-in failed with its login error. */
typealias ReadyState = ih.LoginFailedState

/** The user is signed in; this state is not replaced. */
typealias LoadingState = ih.LoginCompletedState
