package app.compose.lambda

import b2.h0_2

data class SortByPageNumber(val color: Long, val name: String) : KeyedValue() {
    override fun getLabel(): String = name

    override fun getTimeMillis(): Long = color

    /**
     * Name and color both feed the hash, matching the generated equality.
     */
    override fun hashCode(): Int = name.hashCode() * 31 + color.hashCode()

    // The color is a packed value and is printed through its own formatter.
    override fun toString(): String = "ByPageNumber(name=$name, color=${h0_2.i(color)})"
}
