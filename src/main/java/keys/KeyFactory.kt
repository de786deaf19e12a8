package keys

import androidx.compose.ui.input.key.Key

/** Makes Compose keys from Android key codes. */
object KeyFactory {
    fun fromKeyCode(nativeKeyCode: Int): Key = Key(nativeKeyCode)
}
