/*
 * Lets app.library code use the reader package's ReaderState type without an import.
 */
package app.library

typealias ReaderState = app.reader.state.ReaderState
