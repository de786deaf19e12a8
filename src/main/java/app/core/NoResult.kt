package app.core

/** What a callback returns when it has no result. */
typealias NoResult = Unit

typealias IllegalStateError = app.errors.IllegalStateError
