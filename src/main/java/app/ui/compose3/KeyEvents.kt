package app.ui.compose3

import androidx.compose.ui.input.key.KeyEvent

/** Compose's KeyEvent under the obfuscated name the first commit uses. */
typealias c_2 = KeyEvent

/** Whether a Ctrl key was held down when the event happened. */
val KeyEvent.isCtrlPressed: Boolean get() = nativeKeyEvent.isCtrlPressed
