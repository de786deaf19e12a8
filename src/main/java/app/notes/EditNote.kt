/*
 * Models an edit-note menu entry as a BaseItem whose icon, name and tint come straight from the
 * constructor. Equality needs matching icon and name, and h0_2.c must accept both colors.
 */
package app.notes

import b2.h0_2
import w.a0_2

class EditNote(val color: Long, @get:JvmName("iconValue") val icon: Int, @get:JvmName("nameValue") val name: String) : BaseItem() {

    override fun getIcon(): Int = icon

    override fun getName(): String = name

    override fun getTint(): Long = color

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditNote) return false
        return icon == other.icon && name == other.name && h0_2.c(color, other.color)
    }

    override fun hashCode(): Int {
        // For example, icon 3 passes 93 to a0_2.f with name, and the color's hash is added to the
        // result.
        val result = a0_2.f(icon.hashCode() * 31, 31, name)
        return color.hashCode() + result
    }

    override fun toString(): String = "EditNote(icon=$icon, name=$name, color=${h0_2.i(color)})"
}
