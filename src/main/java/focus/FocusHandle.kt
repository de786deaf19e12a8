package focus

/** The focus requester of the note sheet's text field. */
typealias FocusHandle = androidx.compose.ui.focus.FocusRequester
