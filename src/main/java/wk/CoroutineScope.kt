package wk

/** CoroutineScope, under the name its callers in this package use. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
