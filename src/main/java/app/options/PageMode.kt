package app.options

/** How the reader moves through a book: the reading direction of the reader settings. */
typealias PageMode = settings.ReaderDirection

/** Pages are turned by swiping. */
typealias SwipePageMode = settings.ReaderDirection.Horizontal

/** The book scrolls continuously. */
typealias ScrollPageMode = settings.ReaderDirection.Vertical
