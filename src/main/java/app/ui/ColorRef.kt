package app.ui

import androidx.compose.ui.graphics.Color

/** Reads the custom reader colours that the settings store as "#AARRGGBB" text. */
object ColorRef {
    /**
     * The colour [text] names, as the packed value of a Compose colour; null when there is no
     * text or it does not name a colour.
     */
    fun parse(text: String?): Long? {
        if (text == null) return null
        return try {
            Color(android.graphics.Color.parseColor(text)).value.toLong()
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
