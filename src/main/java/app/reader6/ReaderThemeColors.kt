/*
 * Picks a reader background color from the chosen ReaderColor and falls back to a default that the
 * caller supplies.
 */
package app.reader6

import b2.p1_2

object ReaderThemeColors {
    val lightBackground: Long = p1_2.d(4287280376L)
    val darkBackground: Long = p1_2.d(4281034599L)

    fun backgroundColor(
        readerColor: ReaderColor,
        isDark: Boolean,
        defaultColor: Long
    ): Long {
        // The first matching branch wins, so LoadEpubDataSourceContinuation with isDark false
        // matches none and returns defaultColor.
        return when {
            readerColor == ContentSource -> lightBackground
            readerColor == OwnerScope -> darkBackground
            readerColor == LoadEpubDataSourceContinuation && isDark -> lightBackground
            else -> defaultColor
        }
    }
}
