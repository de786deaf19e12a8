package components

/** The empty state, under the name its callers in this package use. */
typealias EmptyState = loadstate.EmptyState
