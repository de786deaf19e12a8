package app.reader.navigation

/** The reader's navigator under the name the search highlighter gives it. */
typealias ReaderNavigator2 = app.navigator.ReaderNavigator
