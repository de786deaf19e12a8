package textinput

/** The input connection whose edits are batched into one change. */
typealias BatchEditor = android.view.inputmethod.InputConnection
