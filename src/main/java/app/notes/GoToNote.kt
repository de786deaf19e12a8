/*
 * Models a go-to-note menu entry whose icon is always R.drawable.ic_note_16. Only name and color
 * come from the constructor, so only those two fields decide equality.
 */
package app.notes

import b2.h0_2
import com.evderio.reader.app.R
import w.a0_2

class GoToNote(val color: Long, @get:JvmName("nameValue") val name: String) : BaseItem() {

    override fun getIcon(): Int = R.drawable.ic_note_16

    override fun getName(): String = name

    override fun getTint(): Long = color

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToNote) return false
        return name == other.name && h0_2.c(color, other.color)
    }

    override fun hashCode(): Int {
        // The fixed icon is still hashed, but it adds the same amount for every instance, so only
        // name and color change the result.
        val result = a0_2.f(R.drawable.ic_note_16.hashCode() * 31, 31, name)
        return color.hashCode() + result
    }

    override fun toString(): String =
        "GoToNote(icon=${R.drawable.ic_note_16}, name=$name, color=${h0_2.i(color)})"
}
