package menu

/**
 * A panel of the reader's menu: the annotations, the table of contents, the search or the settings.
 * The reader state holds the one shown, null when none is.
 */
interface ReaderMenu

/** The shown reader menu panel, under the name the reader's UI state takes it by. */
typealias ReaderMenuSelection = ReaderMenu

/** A reader menu panel as the toolbar asks to show it. */
typealias ReaderMenuAction = ReaderMenu
