package textfield

/**
 * Tells whether the platform's shortcut modifier is held for a key event; the event comes as
 * Compose's key event or as the Android one it wraps. On Android the shortcut modifier is Ctrl.
 */
class ShortcutModifier(val isPressed: (Any?) -> Any?)

/** The key mapping of text fields: [b] is its shortcut modifier. */
class KeyMapping(@JvmField val b: Any)

object KeyMappings {
    val defaultMapping = KeyMapping(
        ShortcutModifier { event ->
            when (event) {
                is androidx.compose.ui.input.key.KeyEvent -> event.nativeKeyEvent.isCtrlPressed
                is android.view.KeyEvent -> event.isCtrlPressed
                else -> false
            }
        }
    )
}
