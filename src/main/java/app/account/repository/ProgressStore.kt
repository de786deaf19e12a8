package app.account.repository

/** The account store, under the name its callers in this package use. */
typealias ProgressStore = stores.ProgressStore
