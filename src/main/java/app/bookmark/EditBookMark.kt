/*
 * Supplies an edit action's icon, name and colour to ComposeBase, returning the colour's packed
 * value as the tint.
 */
package app.bookmark

import androidx.compose.ui.graphics.Color

data class EditBookMark(@get:JvmName("iconValue") val icon: Int, @get:JvmName("nameValue") val name: String, val color: Color) : ComposeBase() {
    override fun getIcon(): Int = icon

    override fun getName(): String = name

    override fun getTint(): Long = color.value.toLong()
}
