package app.options

/** How the reader moves through a book: page by page, or as one scroll. */
sealed interface PageMode

/** Pages are turned by swiping. */
data object SwipePageMode : PageMode

/** The book scrolls continuously. */
data object ScrollPageMode : PageMode
