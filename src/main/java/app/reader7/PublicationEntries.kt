package app.reader7

import app.library.mapper.toBookItems
import app.library.model.BookItem
import app.model.BookModel

/** These publications as the library lists show them, in the same order. */
fun List<BookModel>.mapPublicationEntries(): List<BookItem> = toBookItems(this)
