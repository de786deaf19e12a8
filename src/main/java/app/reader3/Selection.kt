package app.reader3

/** An edit that deletes the given number of characters before and after the cursor. */
typealias Selection = androidx.compose.ui.text.input.DeleteSurroundingTextCommand
