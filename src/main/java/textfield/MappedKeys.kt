package textfield

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key

/** The keys that the text-field key mapping reads, by the Android key codes that make them. */
object MappedKeys {
    val left: Key = Key(KeyEvent.KEYCODE_DPAD_LEFT)
    val right: Key = Key(KeyEvent.KEYCODE_DPAD_RIGHT)
    val up: Key = Key(KeyEvent.KEYCODE_DPAD_UP)
    val down: Key = Key(KeyEvent.KEYCODE_DPAD_DOWN)
    val center: Key = Key(KeyEvent.KEYCODE_DPAD_CENTER)
    val pageUp: Key = Key(KeyEvent.KEYCODE_PAGE_UP)
    val pageDown: Key = Key(KeyEvent.KEYCODE_PAGE_DOWN)
    val home: Key = Key(KeyEvent.KEYCODE_MOVE_HOME)
    val end: Key = Key(KeyEvent.KEYCODE_MOVE_END)
    val insert: Key = Key(KeyEvent.KEYCODE_INSERT)
    val enter: Key = Key(KeyEvent.KEYCODE_ENTER)
    val numpadEnter: Key = Key(KeyEvent.KEYCODE_NUMPAD_ENTER)
    val backspace: Key = Key(KeyEvent.KEYCODE_DEL)
    val delete: Key = Key(KeyEvent.KEYCODE_FORWARD_DEL)
    val tab: Key = Key(KeyEvent.KEYCODE_TAB)
    val paste: Key = Key(KeyEvent.KEYCODE_PASTE)
    val cut: Key = Key(KeyEvent.KEYCODE_CUT)
    val copy: Key = Key(KeyEvent.KEYCODE_COPY)

    /** With Ctrl, deletes the character before the cursor (Ctrl+H). */
    val backspaceShortcutKey: Key = Key(KeyEvent.KEYCODE_H)

    /** With Ctrl, clears the selection (Ctrl+\). */
    val deselectKey: Key = Key(KeyEvent.KEYCODE_BACKSLASH)
    val copyShortcutKey: Key = Key(KeyEvent.KEYCODE_C)
    val pasteShortcutKey: Key = Key(KeyEvent.KEYCODE_V)
    val cutShortcutKey: Key = Key(KeyEvent.KEYCODE_X)
    val selectAllKey: Key = Key(KeyEvent.KEYCODE_A)
    val redoKey: Key = Key(KeyEvent.KEYCODE_Y)
    val undoKey: Key = Key(KeyEvent.KEYCODE_Z)
}
