package app.compose.lambda

import b2.h0_2

data class SortByLastModified(val color: Long, val name: String) : KeyedValue() {
    override fun getLabel(): String = name

    override fun getTimeMillis(): Long = color

    /**
     * Same combination of name and color as the other sort keys, so equal values hash alike.
     */
    override fun hashCode(): Int = name.hashCode() * 31 + color.hashCode()

    // The color is a packed value and is printed through its own formatter.
    override fun toString(): String = "ByLastModified(name=$name, color=${h0_2.i(color)})"
}
