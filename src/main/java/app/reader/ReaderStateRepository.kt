package app.reader

/** The holder of the reader state, as the volume key view model takes it. */
typealias ReaderStateRepository = app.account.AccountProvider
