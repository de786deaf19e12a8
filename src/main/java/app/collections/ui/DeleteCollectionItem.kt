/*
 * A menu option that shows a delete icon with a name and color given by the caller, compared by
 * value.
 */
package app.collections.ui

import androidx.compose.ui.graphics.Color
import com.evderio.reader.app.R

class DeleteCollectionItem(
    override val color: Color,
    override val name: String
) : CollectionMenuOption() {
    override val icon: Int = R.drawable.ic_delete_16

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check comes first, so another option type with the same name and color is
        // never equal to this one.
        if (other !is DeleteCollectionItem) return false
        return name == other.name && color == other.color
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String = "DeleteCollection(icon=$icon, name=$name, color=$color)"
}
