package app.compose.lambda

import b2.h0_2

data class SortByColor(override val color: Long, override val name: String) : KeyedValue() {
    /**
     * Combines name and color, so values equal in both fields always hash alike.
     */
    override fun hashCode(): Int = name.hashCode() * 31 + color.hashCode()

    // The color is a packed value and is printed through its own formatter.
    override fun toString(): String = "ByColor(name=$name, color=${h0_2.i(color)})"
}
