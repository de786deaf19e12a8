package app.settings

/** The scope the annotation store runs its work in: the reader's view-model scope. */
typealias Settings = kotlinx.coroutines.CoroutineScope
