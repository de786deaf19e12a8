package viewmodelfactory

/** Creates injected view models through a view-model component; other classes go to the delegate factory. */
typealias InjectingViewModelFactory = dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
