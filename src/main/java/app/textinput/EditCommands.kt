/*
 * Gives Compose's text-input edit commands local names; each alias is the same type as its target,
 * so values pass between the two names without conversion.
 */
package app.textinput

// The text input edit commands of Compose, under the names the first commit's code uses.

typealias EditCommandBase = androidx.compose.ui.text.input.EditCommand

typealias CommitTextCommandBase = androidx.compose.ui.text.input.CommitTextCommand

typealias SetComposingTextBase = androidx.compose.ui.text.input.SetComposingTextCommand

typealias ComposingRegionCommandBase = androidx.compose.ui.text.input.SetComposingRegionCommand

typealias DeleteSurroundingCommandBase = androidx.compose.ui.text.input.DeleteSurroundingTextCommand

/**
 * Unlike the alias above, this command counts its lengths in code points, so a surrogate pair
 * counts as one.
 */
typealias DeleteCodePointsCommandBase = androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand

typealias SelectionCommandBase = androidx.compose.ui.text.input.SetSelectionCommand

typealias FinishComposingCommandBase = androidx.compose.ui.text.input.FinishComposingTextCommand

typealias DeleteAllCommandBase = androidx.compose.ui.text.input.DeleteAllCommand
