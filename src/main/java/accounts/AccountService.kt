package accounts

/** The account service; the same as app.account4.AccountService. */
typealias AccountService = app.account4.AccountService
