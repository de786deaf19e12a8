/*
 * The reader UI state under the name this package uses.
 */
package app.reader

typealias ReaderUiState = app.reader.state2.ReaderUiState
