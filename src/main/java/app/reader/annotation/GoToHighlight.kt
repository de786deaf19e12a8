/*
 * Highlight option whose icon is always the fixed highlight drawable, with name and color set in
 * the constructor. It writes equals, hashCode and toString by hand in the style of a data class.
 */
package app.reader.annotation

import b2.h0_2
import com.evderio.reader.app.R

class GoToHighlight : HighlightOption {
    override val name: String
    override val icon: Int = R.drawable.ic_highlight_16
    override val color: h0_2

    constructor(name: String, color: h0_2) : super() {
        this.name = name
        this.color = color
    }

    // The icon is fixed, so only name and color take part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToHighlight) return false
        return name == other.name && color == other.color
    }

    override fun hashCode(): Int {
        // Seeding with the constant icon keeps hashes equal for objects that are equal by name and
        // color.
        var result = R.drawable.ic_highlight_16.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoToHighlight(icon=$icon, name=$name, color=$color)"
    }
}
