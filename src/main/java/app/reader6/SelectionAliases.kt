package app.reader6

/** The reader's text selection, under the name the selection menu and its restart block use. */
typealias s0_2 = SelectedText
