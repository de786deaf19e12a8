/*
 * Wraps a y_2 so equality and hashing follow only the wrapped value.
 */
package androidx.compose.runtime

class b0_2(@JvmField val a: y_2) {
    override fun equals(other: Any?): Boolean {
        return other is b0_2 &&
            a == other.a
    }

    override fun hashCode(): Int {
        return a.hashCode() * 31
    }
}
