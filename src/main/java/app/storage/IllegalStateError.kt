/*
 * Lets code in app.storage use app.errors.IllegalStateError without importing it.
 */
package app.storage

typealias IllegalStateError = app.errors.IllegalStateError
