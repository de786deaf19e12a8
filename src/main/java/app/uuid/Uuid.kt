/*
 * 128-bit identifier held as two longs, ordered as unsigned values, equal when both halves match,
 * and printed as 36 characters with hyphens.
 */
package app.uuid

import app.reader7.AnnotationCounter
import java.io.Serializable

class Uuid(
    val mostSignificantBits: Long,
    val leastSignificantBits: Long
) : Comparable<Uuid>, Serializable {
    // Both halves are compared as unsigned values.
    override fun compareTo(other: Uuid): Int {
        val otherMost: Long = other.mostSignificantBits
        val thisMost: Long = mostSignificantBits
        // Flipping the sign bit turns signed order into unsigned order: -1 becomes Long.MAX_VALUE
        // and sorts above 1, which becomes Long.MIN_VALUE + 1.
        if (thisMost != otherMost) return (thisMost xor Long.MIN_VALUE).compareTo(other = otherMost xor Long.MIN_VALUE)
        val otherLeast: Long = other.leastSignificantBits
        val thisLeast: Long = leastSignificantBits
        return (thisLeast xor Long.MIN_VALUE).compareTo(other = otherLeast xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Uuid) {
            return false
        }
        return mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits
    }

    /**
     * Swapping the two halves gives the same hash, but equals still tells such values apart.
     */
    override fun hashCode(): Int =
        (mostSignificantBits xor leastSignificantBits).hashCode()

    override fun toString(): String {
        // Hyphens sit at 8, 13, 18 and 23, leaving digit groups of 8, 4, 4, 4 and 12 characters.
        val buffer: ByteArray = ByteArray(36)
        AnnotationCounter.u(mostSignificantBits, buffer, 0, 0, 4)
        buffer[8] = '-'.code.toByte()
        AnnotationCounter.u(mostSignificantBits, buffer, 9, 4, 6)
        buffer[13] = '-'.code.toByte()
        AnnotationCounter.u(mostSignificantBits, buffer, 14, 6, 8)
        buffer[18] = '-'.code.toByte()
        AnnotationCounter.u(leastSignificantBits, buffer, 19, 0, 2)
        buffer[23] = '-'.code.toByte()
        AnnotationCounter.u(leastSignificantBits, buffer, 24, 2, 8)
        return String(bytes = buffer, charset = sk.a_2.a)
    }

    companion object {
        /**
         * With both halves zero, NIL sorts before every other value.
         */
        val NIL: Uuid = Uuid(mostSignificantBits = 0L, leastSignificantBits = 0L)
    }
}
