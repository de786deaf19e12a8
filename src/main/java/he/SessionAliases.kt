package he

/** What refreshes the signed-in session's tokens; the account service is the one. */
typealias HttpClient = app.session.refresh.SessionRefresher

/** Where the account service is with its tokens. */
typealias SessionState = app.session.refresh.AuthState
