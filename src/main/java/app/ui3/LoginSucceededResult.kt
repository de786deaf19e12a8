package app.ui3

import app.model2.Authorized

/** Result of a finished login, carrying the signed-in [session]. */
data class LoginSucceededResult(val session: Authorized) : LoginResult()
