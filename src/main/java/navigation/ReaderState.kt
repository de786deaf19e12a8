package navigation

/**
 * A request from the account screen to open a page outside the app.
 */
interface ReaderState
