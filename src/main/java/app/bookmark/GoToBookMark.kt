/*
 * Supplies a go-to action's icon, name and colour to ComposeBase. The icon defaults to
 * R.drawable.ic_bookmark_16, and the tint is the colour's packed value.
 */
package app.bookmark

import androidx.compose.ui.graphics.Color
import com.evderio.reader.app.R

data class GoToBookMark(
    @get:JvmName("iconValue") val icon: Int = R.drawable.ic_bookmark_16,
    @get:JvmName("nameValue") val name: String,
    val color: Color
) : ComposeBase() {
    override fun getIcon(): Int = icon

    override fun getName(): String = name

    override fun getTint(): Long = color.value.toLong()
}
