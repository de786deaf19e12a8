/*
 * Exposes an array of enum constants as a read-only, serializable list. Membership and index
 * lookups check only the array slot at the element's ordinal, so they take constant time and
 * report a miss when that slot holds another constant.
 */
package enums

import java.io.Serializable
import kotlin.collections.AbstractList

internal class EnumEntryList<E : Enum<E>>(
    private val entries: Array<E>,
) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        // Reject out-of-range indices with IndexOutOfBoundsException.
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: E): Boolean =
        element.ordinal.let { ordinal ->
            entries.getOrNull(ordinal) == element
        }

    override fun indexOf(element: E): Int =
        element.ordinal.let {
            if (entries.getOrNull(it) != element) -1 else it
        }

    /**
     * Checks the same single slot as indexOf, so both always return the same value.
     */
    override fun lastIndexOf(element: E): Int =
        element.ordinal.let {
            if (entries.getOrNull(it) != element) -1 else it
        }
}
