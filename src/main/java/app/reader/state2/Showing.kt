/*
 * A `BookStatus` subtype holding a `ReaderBook`, also passed to the superclass; `a0` returns it.
 */
package app.reader.state2

import app.reader6.ReaderBook

data class Showing(val readerBook: ReaderBook) : BookStatus(readerBook) {
	fun a0(): ReaderBook = readerBook
}
