package observers

/** An observer of the app process's lifecycle, registered by MainActivity. */
typealias ApplicationObserver = androidx.lifecycle.LifecycleObserver
