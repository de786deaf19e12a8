package app.account

/** The account service, under the name its callers in this package use. */
typealias AccountService = app.account4.AccountService
