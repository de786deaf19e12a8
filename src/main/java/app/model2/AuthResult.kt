package app.model2

/** The sign-in state read back from storage: [Authorized] with its tokens, or an [AuthError]. */
sealed class AuthResult
