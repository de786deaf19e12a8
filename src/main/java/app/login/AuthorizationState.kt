package app.login

import app.model2.Authorized

/** Whether the user is signed in with the OpenID provider, as the login screens see it. */
sealed class AuthorizationState

/** Nothing is known yet: the stored state has not been read. */
object InitialAuthorizationState : AuthorizationState()

/** No stored authorization, or it was cleared. */
object UnauthorizedState : AuthorizationState()

/** Signed in with the tokens in [session]. */
data class AuthorizedState(val session: Authorized) : AuthorizationState()

/** The manager under the name the token exchange uses. */
typealias AuthManager = AuthorizationManager

/** Asks the manager to start sign-in again, as after a failed attempt. */
object ReauthorizationRequest
