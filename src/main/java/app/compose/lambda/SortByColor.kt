package app.compose.lambda

import b2.h0_2

data class SortByColor(val color: Long, val name: String) : KeyedValue() {
    override fun getLabel(): String = name

    override fun getTimeMillis(): Long = color

    /**
     * Combines name and color, so values equal in both fields always hash alike.
     */
    override fun hashCode(): Int = name.hashCode() * 31 + color.hashCode()

    // The color is a packed value and is printed through its own formatter.
    override fun toString(): String = "ByColor(name=$name, color=${h0_2.i(color)})"
}
