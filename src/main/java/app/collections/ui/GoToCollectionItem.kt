/*
 * A menu option that shows a collection icon with a name and color given by the caller, compared
 * by value.
 */
package app.collections.ui

import androidx.compose.ui.graphics.Color
import com.evderio.reader.app.R

class GoToCollectionItem(
    override val color: Color,
    override val name: String
) : CollectionMenuOption() {
    override val icon: Int = R.drawable.ic_book_collection_24

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToCollectionItem) return false
        // Name and color decide equality, and the icon needs no check because this class always
        // uses the same drawable.
        return name == other.name && color == other.color
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String = "GoToCollection(icon=$icon, name=$name, color=$color)"
}
