package u1

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The obfuscated names under which the first commit's decompiled code uses androidx.compose.ui.

/** Modifier. */
typealias r_2 = Modifier

/** Modifier.Companion, the empty modifier. */
typealias o_2 = Modifier.Companion

/** Modifier.Node. */
typealias q = Modifier.Node

/** Alignment. */
typealias d_2 = Alignment

/** Alignment.Horizontal. */
typealias f_2 = Alignment.Horizontal

/** Alignment.Vertical. */
typealias g_2 = Alignment.Vertical

/** Alignment.Companion: the nine two-way alignments, then the vertical and the horizontal ones. */
object c_2 {
    @JvmField val b: Alignment = Alignment.TopStart
    @JvmField val c: Alignment = Alignment.TopCenter
    @JvmField val d: Alignment = Alignment.TopEnd
    @JvmField val e: Alignment = Alignment.CenterStart
    @JvmField val f: Alignment = Alignment.Center
    @JvmField val g: Alignment = Alignment.CenterEnd
    @JvmField val h: Alignment = Alignment.BottomStart
    @JvmField val i: Alignment = Alignment.BottomCenter
    @JvmField val j: Alignment = Alignment.BottomEnd
    @JvmField val k: Alignment.Vertical = Alignment.Top
    @JvmField val l: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val m: Alignment.Vertical = Alignment.Bottom
    @JvmField val n: Alignment.Horizontal = Alignment.Start
    @JvmField val o: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val p: Alignment.Horizontal = Alignment.End
}
