/*
 * Holds two nullable, mutable Ints with value equality, a copy and a "first-second" text form.
 */
package app.reader.format

class MutableIntPair(@JvmField var first: Int?, @JvmField var second: Int?) : hl.h2_2, ll.c_2 {

    /**
     * Later writes to a copy leave the original unchanged.
     */
    override fun copy(): Any = MutableIntPair(first, second)

    override fun equals(other: Any?): Boolean =
        other is MutableIntPair && first == other.first && second == other.second

    override fun f(value: Int?) {
        second = value
    }

    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)

    override fun k(): Int? = first

    /**
     * Null prints as "??", so first 3 and second null give "3-??".
     */
    override fun toString(): String = "${first ?: "??"}-${second ?: "??"}"

    override fun u(value: Int?) {
        first = value
    }

    override fun y(): Int? = second
}
