package q3

import androidx.compose.ui.text.style.TextAlign

/**
 * A TextAlign boxed under the obfuscated name the first commit uses: [a] is its value, 1 Left, 2
 * Right, 3 Center, 4 Justify, 5 Start, 6 End.
 */
class y_2(@JvmField val a: Int) {
    /** The TextAlign of [a]. */
    fun toTextAlign(): TextAlign = TextAlign.values()[a - 1]

    override fun equals(other: Any?): Boolean = other is y_2 && other.a == a

    override fun hashCode(): Int = a

    override fun toString(): String = toTextAlign().toString()

    companion object
}
