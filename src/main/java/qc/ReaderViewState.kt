package qc

/** The book reader's screen state, under the obfuscated name the first commit's decompiled screens use. */
typealias d_2 = app.reader.state2.BookReaderState
