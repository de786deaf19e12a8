package app.reader2

import androidx.compose.runtime.Composer

/** The Material theme's colours in effect, read with the caller's composer, as the search bar reads them. */
object ThemeAccess {
    @JvmStatic
    fun colors(composer: Composer): ContentColors = ContentColors(o1_2.a(composer).q)
}

/** The colour that content (text and icons) takes on the theme's surfaces: onSurface, packed. */
class ContentColors(@JvmField val contentColor: Long)

/** Material's Icon with the caller's composer, as f1.k1_2 gives it. */
object IconRenderer {
    @JvmStatic
    fun render(image: Any, contentDescription: String?, modifier: androidx.compose.ui.Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        f1.k1_2.b(image, contentDescription, modifier, tint, composer, changed, defaults)
}
