package h0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only

/**
 * WindowInsets.only(sides) under the obfuscated name the first commit uses; [sides] is the packed
 * value of WindowInsetsSides: Top 16, Bottom 32, and in the low bits Start 9, End 6, Left 10, Right
 * 5, Horizontal 15.
 */
fun i1_2(insets: WindowInsets, sides: Int): WindowInsets {
    var result: WindowInsetsSides? = null
    fun add(side: WindowInsetsSides) {
        result = result?.plus(side) ?: side
    }
    when (sides and 15) {
        15 -> add(WindowInsetsSides.Horizontal)
        9 -> add(WindowInsetsSides.Start)
        6 -> add(WindowInsetsSides.End)
        10 -> add(WindowInsetsSides.Left)
        5 -> add(WindowInsetsSides.Right)
    }
    if (sides and 16 != 0) add(WindowInsetsSides.Top)
    if (sides and 32 != 0) add(WindowInsetsSides.Bottom)
    return insets.only(result ?: return WindowInsets(0, 0, 0, 0))
}

/** WindowInsetsSides' packed values under the obfuscated name the first commit uses: [e] Start, [f] End. */
object b3_2 {
    @JvmField
    val e: Int = 9

    @JvmField
    val f: Int = 6
}

/** WindowInsets. */
typealias k2_2 = WindowInsets

/** WindowInsets, under a second obfuscated name the first commit uses. */
typealias e2_2 = WindowInsets
