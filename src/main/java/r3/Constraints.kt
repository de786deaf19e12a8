@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package r3

import androidx.compose.ui.unit.Constraints

/** Constraints' members under the obfuscated name the first commit calls them by, on the packed value of Constraints. */
object b_2 {
    /** hasBoundedHeight. */
    @JvmStatic
    fun c(constraints: Long): Boolean = Constraints(constraints).hasBoundedHeight

    /** hasBoundedWidth. */
    @JvmStatic
    fun d(constraints: Long): Boolean = Constraints(constraints).hasBoundedWidth

    /** maxHeight. */
    @JvmStatic
    fun g(constraints: Long): Int = Constraints(constraints).maxHeight

    /** maxWidth. */
    @JvmStatic
    fun h(constraints: Long): Int = Constraints(constraints).maxWidth

    /** minWidth. */
    @JvmStatic
    fun j(constraints: Long): Int = Constraints(constraints).minWidth
}

/** Constraints.Companion under the obfuscated name the first commit calls it by. */
object a_2 {
    /** Constraints.fitPrioritizingWidth(minWidth, maxWidth, minHeight, maxHeight), as its packed value. */
    @JvmStatic
    fun b(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        Constraints.fitPrioritizingWidth(minWidth, maxWidth, minHeight, maxHeight).value
}
