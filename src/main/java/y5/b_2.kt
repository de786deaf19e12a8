package y5

import android.graphics.Bitmap
import android.text.Layout

/**
 * A subtitle cue: its text or bitmap and where and how it is laid out. A [e] (line) of -Float.MAX_VALUE means
 * the line is unset.
 */
class b_2(
    @JvmField val a: CharSequence?,
    @JvmField val b: Layout.Alignment?,
    @JvmField val c: Layout.Alignment?,
    @JvmField val d: Bitmap?,
    @JvmField val e: Float,
    @JvmField val f: Int,
    @JvmField val g: Int,
    @JvmField val h: Float,
    @JvmField val i: Int,
    @JvmField val n: Int,
    @JvmField val o: Float,
    @JvmField val j: Float,
    @JvmField val k: Float,
    @JvmField val l: Boolean,
    @JvmField val m: Int,
    @JvmField val p: Int,
    @JvmField val q: Float,
    @JvmField val r: Int,
)
