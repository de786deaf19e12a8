package app.loading

/** The loading state, under the name its callers in this package use. */
typealias LoadState = loadstate.LoadState
