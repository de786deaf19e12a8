package app.readerstate

/** The holder of the reader state, as the book reader takes it. */
typealias ReaderStateRepository = app.account.AccountProvider
