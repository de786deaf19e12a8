package app.ui3

/** What the login screen reacts to: an OAuth activity to launch or a failure to show. */
sealed class LoginResult

typealias LoginFailedEvent = LoginFailedResult
