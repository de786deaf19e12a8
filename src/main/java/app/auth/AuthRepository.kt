package app.auth

/** What refreshes the signed-in session and signs out; the account service is the one. */
typealias AuthRepository = app.account4.AccountService
