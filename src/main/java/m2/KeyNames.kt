package m2

import androidx.compose.ui.input.key.KeyEvent

/** Compose's KeyEvent under the obfuscated name the first commit uses. */
typealias c_2 = KeyEvent

/** The Android key event that the Compose one wraps. */
val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent
