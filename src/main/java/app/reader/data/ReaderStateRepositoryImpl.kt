package app.reader.data

/** The reader state repository; the reader state holder is the one. */
typealias ReaderStateRepositoryImpl = app.reader5.ReaderStateHolder
