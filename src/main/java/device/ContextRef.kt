package device

/** The storage context holder, under the name its callers in this package use. */
typealias ContextRef = localstorage.ContextRef
