package app.readermenu

/** A reader menu panel as the toolbar asks to show it. */
typealias ReaderMenuAction = menu.ReaderMenu
