package app.collections

import java.util.NoSuchElementException

object ArrayUtils {

    val EMPTY_INT_ARRAY = IntArray(0);

    val EMPTY_LONG_ARRAY = LongArray(0);

    val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0);

    /**
     * Searches the first [size] elements of [array]; returns the index of [value],
     * or the inverted insertion point when it is absent.
     */
    fun binarySearch(size: Int, value: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // ushr gives the right midpoint even when low + high overflows Int.
            val mid = (low + high) ushr 1
            val midValue = array[mid]
            if (midValue < value) {
                low = mid + 1
            } else {
                // midValue is not below value here, so this test means equality.
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
        }
        // Example: searching 5 in [1, 3, 7] ends with low = 2 and returns -3; inv() on the result
        // gives back the insertion index.
        return low.inv()
    }

    /**
     * Searches the first [size] elements of [array]; returns the index of [value],
     * or the inverted insertion point when it is absent.
     */
    fun binarySearch(array: LongArray, size: Int, value: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midValue = array[mid]
            if (midValue < value) {
                low = mid + 1
            } else {
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
        }
        return low.inv()
    }

    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    fun throwIndexOutOfBounds(message: String) {
        throw IndexOutOfBoundsException(message)
    }

    fun throwNoSuchElement(message: String) {
        throw NoSuchElementException(message)
    }
}
