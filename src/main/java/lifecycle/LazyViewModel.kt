package lifecycle

/** The lazily created view model of an activity: store, factory and extras come from producers. */
typealias LazyViewModel<VM> = androidx.lifecycle.ViewModelLazy<VM>
