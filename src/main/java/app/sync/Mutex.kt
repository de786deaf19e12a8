package app.sync

/** A coroutine mutex; the same as kotlinx.coroutines.sync.Mutex. */
typealias Mutex = kotlinx.coroutines.sync.Mutex

/** The coroutine mutex that Mutex() makes; the same as kotlinx.coroutines.sync.Mutex. */
typealias MutexImpl = kotlinx.coroutines.sync.Mutex
