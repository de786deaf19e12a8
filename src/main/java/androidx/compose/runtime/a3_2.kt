/*
 * Reads and writes group records packed five ints apiece into an IntArray, and binary-searches a
 * sorted anchor list whose negative locations count back from effectiveSize.
 */
@file:JvmName("a3_2")

package androidx.compose.runtime

import java.util.ConcurrentModificationException

// Each group record spans five ints of the groups array.

fun a(groups: IntArray, address: Int): Int =
    groups[address * 5 + 3]

fun b(anchors: ArrayList<*>, location: Int, effectiveSize: Int): Int {
    val index = e(anchors, location, effectiveSize)
    if (index >= 0) {
        return index
    }
    // Turns a miss into its insertion point: e returning -3 gives 2.
    return -(index + 1)
}

fun c(groups: IntArray, address: Int): Int {
    val base = address * 5
    // Sums the bit count of field 1 shifted right by 28 and the value in field 4.
    return Integer.bitCount(groups[base + 1] shr 28) + groups[base + 4]
}

fun d(address: Int, value: Int, groups: IntArray) {
    val index = address * 5 + 1
    // Keeps the top six bits of field 1 (mask -0x4000000) and ORs value into the rest.
    groups[index] = value or (groups[index] and -0x4000000)
}

// Binary search over the anchors; returns -(insertion point + 1) when not found.
fun e(anchors: ArrayList<*>, location: Int, effectiveSize: Int): Int {
    var high = anchors.size - 1
    var low = 0
    while (low <= high) {
        val mid = (low + high) ushr 1
        var anchorLocation = (anchors[mid] as a_2).a
        if (anchorLocation < 0) {
            // A location of -2 with effectiveSize 10 compares as 8.
            anchorLocation += effectiveSize
        }
        val comparison = anchorLocation.compareTo(location)
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    return -(low + 1)
}

fun f(): Nothing = throw ConcurrentModificationException()
