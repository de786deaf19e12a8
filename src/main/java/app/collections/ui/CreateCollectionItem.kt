/*
 * A menu option that shows a plus icon with a name and color given by the caller, compared by
 * value.
 */
package app.collections.ui

import androidx.compose.ui.graphics.Color
import com.evderio.reader.app.R

class CreateCollectionItem(
    override val color: Color,
    override val name: String
) : CollectionMenuOption() {
    override val icon: Int = R.drawable.ic_plus_outline_16

    /**
     * The icon is fixed for this class, so comparing name and color is enough: two instances with
     * the same name and color are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateCollectionItem) return false
        return name == other.name && color == other.color
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String = "CreateCollection(icon=$icon, name=$name, color=$color)"
}
