package readerui

import androidx.compose.runtime.Composer
import app.reader.navigation.NavComposeUtils

/** The reader sheets' buttons and theme check, under the names the sheets call them by. */
object ReaderButtons {
    /** The app's filled action button (components.ActionButtons.ActionButton), with the caller's composer. */
    @JvmField
    val primary = components.ActionButtons::ActionButton

    /** Whether the configuration is in night mode. */
    @JvmStatic
    fun isDark(composer: Composer): Boolean = NavComposeUtils.isDarkTheme(composer)
}
