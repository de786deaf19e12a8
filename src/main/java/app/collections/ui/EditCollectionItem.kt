/*
 * A menu option that shows an edit icon with a name and color given by the caller, compared by
 * value.
 */
package app.collections.ui

import androidx.compose.ui.graphics.Color
import com.evderio.reader.app.R

class EditCollectionItem(
    override val color: Color,
    override val name: String
) : CollectionMenuOption() {
    override val icon: Int = R.drawable.ic_edit_16

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditCollectionItem) return false
        return name == other.name && color == other.color
    }

    override fun hashCode(): Int {
        // The hash starts from the icon id, which is the same for every instance, so it stays
        // consistent with an equals that compares only name and color.
        var result = icon.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String = "EditCollection(icon=$icon, name=$name, color=$color)"
}
