package books

/** The book information, under the name its callers in this package use. */
typealias BookInfo = app.reader6.BookInfo
