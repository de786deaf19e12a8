package f3

import b2.p1_2

/**
 * Restores a saved colour: `false` gives [b2.h0_2.k], an Int is converted by [p1_2.c].
 */
object TextSizeMapper : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // This check comes before the cast; a value that is neither false nor an Int throws
        // ClassCastException.
        if (value == false) {
            return b2.h0_2(b2.h0_2.k)
        }
        return b2.h0_2(p1_2.c(value as Int))
    }
}
