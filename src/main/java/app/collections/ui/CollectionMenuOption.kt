package app.collections.ui

import androidx.compose.ui.graphics.Color

/** An option of a collection's menu: its label, colour and icon. */
abstract class CollectionMenuOption {
    abstract val color: Color
    abstract val name: String
    abstract val icon: Int
}
