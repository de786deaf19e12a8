package readerstate

/** The holder of the reader state; the same as app.account.AccountProvider. */
typealias AccountProvider = app.account.AccountProvider
