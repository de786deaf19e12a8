package ih

import app.login.LoginError

/** Where the sign-in started from the tutorial stands. */
sealed class LoginState

/** Sign-in has not been asked for yet. */
object LoginNotStartedState : LoginState()

/** Sign-in was asked for and waits for the provider's answer. */
object LoginPendingState : LoginState()

/** The browser flow or the token exchange is running. */
object LoginInProgressState : LoginState()

/** The user is signed in. */
object LoginCompletedState : LoginState()

/** Sign-in failed with [error]. */
data class LoginFailedState(val error: LoginError) : LoginState()

typealias LoginInProgress = LoginInProgressState

typealias LoginFailed = LoginFailedState

/**
 * What the tutorial screen shows: whether to draw page indicators, the pages, the sign-in
 * [state] and the signed-in [account], null while nobody is signed in.
 */
data class TutorialUiState(
    val showIndicators: Boolean,
    val pages: List<mh.TutorialPageItem>,
    val state: LoginState,
    val account: com.evderio.reader.account_domain.Account? = null,
) {
    /** The sign-in state, under the name the view model reads it by. */
    val loginState: LoginState get() = state
}
