package ac

// The reader screen's view model (app.reader.BookReaderViewModel) under the obfuscated name the first commit's
// reader menu composables take it by.

typealias k_2 = app.reader.BookReaderViewModel
