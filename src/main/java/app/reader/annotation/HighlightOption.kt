package app.reader.annotation

import b2.h0_2

/**
 * An entry of a highlight's menu: its icon, its label and the colour it is shown in.
 */
sealed class HighlightOption {
    abstract val icon: Int
    abstract val name: String
    abstract val color: h0_2
}
