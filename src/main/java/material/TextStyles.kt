package material

import androidx.compose.ui.text.TextStyle

/** The theme's text styles the reader's sheets use: running text and labels. */
class TextStyles(
    @JvmField val bodyStyle: TextStyle,
    @JvmField val labelStyle: TextStyle,
)
