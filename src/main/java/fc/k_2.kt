package fc

/** The reader's highlight layer under the obfuscated name the text selection menu and its lambdas take it by. */
typealias k_2 = app.reader.annotation.ReaderHighlightLayer
