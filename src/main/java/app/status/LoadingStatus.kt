package app.status

/**
 * How far loading a book list has come: [app.library.StatusNone], [app.library.StatusEmpty] or
 * [app.library.StatusLoaded].
 */
interface LoadingStatus
