package app.lifecycle

/** The states of a lifecycle. */
typealias StateConnection = androidx.lifecycle.Lifecycle.State
