package app.navigator

/** The reader's navigator: moves the reader view and maps positions to slider progress. */
typealias ReaderNavigator = app.reader7.SliderNavigation
