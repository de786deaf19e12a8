/*
 * Keeps a keyed map across layout passes and drains four item lists on each pass. c() is the pass:
 * it swaps in the new item provider while keeping the old one, copies the map's keys into a
 * scratch set and runs each positioned item's key through it. It then sorts the lists, two against
 * the old provider and two against the new, prepends one list reversed and appends another to the
 * positioned items, and clears the scratch state. d() visits the map's values and then calls its
 * a().
 */
package androidx.compose.foundation.lazy.layout

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

public class LazyLayoutItemAnimator {

    /**
     * Provider from the latest c() call; c() reads the old value before replacing it, and
     * DisplayingDisappearingItemsNode.H0 resets it to null.
     */
    @JvmField
    public var b: j1_2? = null

    @JvmField
    public val a: w.f0_2

    /**
     * Scratch set that c() refills from the map's keys on every pass that gets past the map.i()
     * check.
     */
    @JvmField
    public val c: w.g0_2

    /**
     * c() sorts d and e against the previous provider (comparator variants 2 and 0) and f and g
     * against the new one (3 and 1), and it empties all four at the end of a pass.
     */
    @JvmField
    public val d: ArrayList<l0_2>

    @JvmField
    public val e: ArrayList<l0_2>

    @JvmField
    public val f: ArrayList<l0_2>

    @JvmField
    public val g: ArrayList<l0_2>

    /**
     * b() returns 0, and the node's g0 calls scope.b(), only while this list is empty.
     */
    @JvmField
    public val h: ArrayList<Any?>

    @JvmField
    public val i: u1.r_2

    init {
        w.m0_2.a
        a = w.f0_2()
        w.n0_2.a
        c = w.g0_2()
        d = ArrayList()
        e = ArrayList()
        f = ArrayList()
        g = ArrayList()
        h = ArrayList()
        i = `LazyLayoutItemAnimator$DisplayingDisappearingItemsElement`(this)
    }

    public fun a(index: Int, key: Any?) {
        a4.g_2.z(this.a.g(key))
    }

    public fun b(): Long {
        val items = this.h
        if (items.size > 0) {
            a4.g_2.z(items[0])
            throw NullPointerException()
        }
        return 0L
    }

    public fun c(
        scrollDelta: Int,
        layoutSize: Int,
        positionedItems: ArrayList<l0_2>,
        itemProvider: j1_2,
        measuredItems: m0_2,
        lookingAhead: Boolean,
        laneCount: Int,
        lookedAhead: Boolean,
        minOffset: Int,
        maxOffset: Int,
    ) {
        // The old provider has to be read before b is overwritten, because the sorting of d and e
        // below is keyed to it.
        val previousProvider = this.b
        this.b = itemProvider
        val count = positionedItems.size
        for (index in 0 until count) {
            val item = positionedItems[index]
            val placeableCount = item.b()
            for (placeable in 0 until placeableCount) {
                item.e(placeable)
            }
        }
        val map = this.a
        // When map.i() is true, d() runs and the pass returns early, so the positioned list, the
        // key set and the four lists are left as they were.
        if (map.i()) {
            d()
            return
        }
        positionedItems.firstOrNull()
        // Example: lookingAhead false with lookedAhead true gives false, so the block for d and e
        // below is skipped; every other combination gives true.
        val shouldAnimate = lookingAhead || !lookedAhead
        val mapKeys = map.b
        val mapMetadata = map.a
        val mapLastGroup = mapMetadata.size - 2
        val keySet = this.c
        // Copy every key of the map into the key set; only groups with an occupied slot are scanned.
        if (mapLastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = mapMetadata[group]
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // Every group but the last scans 8 slots and the last scans 7. With
                    // mapLastGroup 2, group 0 gives (-2).inv() = 1 and ushr 31 = 0, so 8, while
                    // group 2 gives 0.inv() = -1 and ushr 31 = 1, so 7.
                    val slotCount = 8 - ((group - mapLastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A slot whose low byte is below 128 holds a key; shifting right by 8
                        // moves the next slot's byte into place.
                        if ((slots and 0xffL) < 128L) {
                            keySet.a(mapKeys[(group shl 3) + slot])
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == mapLastGroup) {
                    break
                }
                group++
            }
        }
        val itemCount = positionedItems.size
        for (index in 0 until itemCount) {
            val item = positionedItems[index]
            keySet.l(item.key)
            val placeableCount = item.b()
            for (placeable in 0 until placeableCount) {
                item.e(placeable)
            }
            val key = item.key
            a4.g_2.z(this.a.k(key))
        }
        // One running offset per lane, advanced by e() and reset to zero between the lists so that
        // each list starts from the same baseline.
        val offsets = IntArray(laneCount)
        val itemsMovedOut = this.e
        val itemsMovedIn = this.d
        // Without a previous provider there is nothing to order d and e against, so this block is
        // skipped, as it is on the first pass after b was cleared.
        if (shouldAnimate && previousProvider != null) {
            if (!itemsMovedIn.isEmpty()) {
                if (itemsMovedIn.size > 1) {
                    itemsMovedIn.sortWith(x_2(previousProvider, 2))
                }
                if (itemsMovedIn.size > 0) {
                    val item = itemsMovedIn[0]
                    e(offsets, item)
                    val info = map.g(item.key)
                    a4.g_2.z(info!!)
                    item.i(0)
                    throw NullPointerException()
                }
                Arrays.fill(offsets, 0, laneCount, 0)
            }
            if (!itemsMovedOut.isEmpty()) {
                if (itemsMovedOut.size > 1) {
                    itemsMovedOut.sortWith(x_2(previousProvider, 0))
                }
                if (itemsMovedOut.size > 0) {
                    val item = itemsMovedOut[0]
                    e(offsets, item)
                    val info = map.g(item.key)
                    a4.g_2.z(info!!)
                    item.i(0)
                    throw NullPointerException()
                }
                Arrays.fill(offsets, 0, laneCount, 0)
            }
        }
        val setKeys = keySet.b
        val setMetadata = keySet.a
        val setLastGroup = setMetadata.size - 2
        // Look up every key that is left in the key set.
        if (setLastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = setMetadata[group]
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((group - setLastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            a4.g_2.z(map.g(setKeys[(group shl 3) + slot]))
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == setLastGroup) {
                    break
                }
                group++
            }
        }
        val itemsBefore = this.f
        if (!itemsBefore.isEmpty()) {
            if (itemsBefore.size > 1) {
                // Unlike d and e, f and g are ordered with the provider passed to this call.
                itemsBefore.sortWith(x_2(itemProvider, 3))
            }
            if (itemsBefore.size > 0) {
                val item = itemsBefore[0]
                val info = map.g(item.key)
                a4.g_2.z(info!!)
                e(offsets, item)
                if (lookingAhead) {
                    positionedItems.first().i(0)
                }
                throw NullPointerException()
            }
            Arrays.fill(offsets, 0, laneCount, 0)
        }
        val itemsAfter = this.g
        if (!itemsAfter.isEmpty()) {
            if (itemsAfter.size > 1) {
                itemsAfter.sortWith(x_2(itemProvider, 1))
            }
            if (itemsAfter.size > 0) {
                val item = itemsAfter[0]
                val info = map.g(item.key)
                a4.g_2.z(info!!)
                e(offsets, item)
                if (lookingAhead) {
                    positionedItems.last().i(0)
                }
                throw NullPointerException()
            }
        }
        // Example: f = [x, y] is reversed to [y, x] and prepended, and g = [z] is appended,
        // turning positioned [p, q] into [y, x, p, q, z].
        Collections.reverse(itemsBefore)
        positionedItems.addAll(0, itemsBefore)
        positionedItems.addAll(itemsAfter)
        itemsMovedIn.clear()
        itemsMovedOut.clear()
        itemsBefore.clear()
        itemsAfter.clear()
        keySet.b()
    }

    public fun d() {
        val map = this.a
        // The occupied values are visited and map.a() is called only when map.j() is true;
        // otherwise d() does nothing.
        if (map.j()) {
            val values = map.c
            val metadata = map.a
            val lastGroup = metadata.size - 2
            // Visit the value of every occupied slot before clearing the map.
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((0xffL and slots) < 128L) {
                                a4.g_2.z(values[(group shl 3) + slot])
                                throw NullPointerException()
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
            map.a()
        }
    }

    public companion object {
        /**
         * Adds item.c() to each lane from item.j() up to but excluding item.j() + item.d(), and
         * returns the largest updated offset, never less than 0. Example: offsets [0, 5, 2] with
         * j() 1, d() 2 and c() 3 become [0, 8, 5] and 8 is returned.
         */
        @JvmStatic
        public fun e(offsets: IntArray, item: l0_2): Int {
            var lane = item.j()
            val end = item.d() + lane
            var max = 0
            while (lane < end) {
                val current = offsets[lane]
                offsets[lane] = item.c() + current
                max = Math.max(max, offsets[lane])
                lane++
            }
            return max
        }
    }
}
