package app.book

/** The book's details that the about tab of the contents sheet shows. */
typealias BookParams = app.reader6.BookInfo
