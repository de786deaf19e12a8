package app.lifecycle

/** The events of a lifecycle. */
typealias LifecycleEvent = androidx.lifecycle.Lifecycle.Event
