/*
 * Abstract SourceProvider base whose one field a holds whatever one of four constructors stores,
 * and whose concrete helpers each cast a to the type they expect, so a helper works only on an
 * instance built with the matching constructor. The Int constructor picks a value by index, and
 * the array constructor builds a keyed LinkedHashMap that T reads. Z memoizes measured lists in a
 * MeasureCache, and p0 turns the N() address and a collection map into a continuous push-and-pull
 * Replicator. Q searches nested v0_2 children recursively, and n0 compares a state read from a
 * view with the one stored in the d1.
 */
package androidx.compose.foundation.lazy.layout

import android.support.v4.media.session.l_2
import android.view.View
import androidx.compose.runtime.a_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.v0_2
import androidx.fragment.app.d1
import androidx.fragment.app.l0_2
import app.dispatch2.CollectionConfiguration
import app.dispatch2.CollectionException
import app.dispatch2.CollectionRef
import app.dispatch2.Database
import app.dispatch2.DbFilter
import app.dispatch2.Replicator
import app.dispatch2.ReplicatorConfig
import app.dispatch2.SyncMode
import app.reader6.ReaderBook
import app.sync.DelegatingWrapper
import cache.MeasureCache
import checks.Preconditions
import kotlin.jvm.internal.g0_2
import layoutinfo.LayoutInfo
import maps.MapUtils
import measure.MeasurableItem
import provider.SourceProvider
import provider.SourceRegistry
import state.StateConnection
import state.StateSnapshot
import java.net.URI
import java.net.URISyntaxException

abstract class m0_2 : SourceProvider {

    /**
     * Set once by whichever constructor runs; T, Z, a0 and n0 cast it with as, so a value of the
     * wrong type throws ClassCastException when they are called.
     */
    @JvmField
    val a: Any?

    constructor(index: Int) {
        // Only indices 5, 7, 9 and 10 choose special values; every other index, negatives
        // included, yields a MeasureCache, which is what Z needs.
        a = when (index) {
            5 -> {
                org.readium.r2.shared.publication.w0_2(2)
            }

            7 -> {
                var values: ArrayList<String> = arrayListOf()
                values
            }

            9 -> {
                SourceRegistry()
            }

            10 -> {
                b_2.y(false)
            }

            else -> {
                MeasureCache()
            }
        }
    }

    constructor(elements: Array<Any?>, keySelector: g0_2) {
        // Capacity is never below 16. With duplicate keys the later element replaces the value but
        // keeps the first key's position, so keys k1, k2, k1 for x, y, z give {k1=z, k2=y}.
        val map = LinkedHashMap<Any?, Any?>(MapUtils.mapCapacity(elements.size).coerceAtLeast(16))
        for (element in elements) {
            map.put(keySelector.invoke(element), element)
        }
        a = map
    }

    constructor(value: Any?) {
        this.a = value
    }

    constructor(operation: d1) {
        this.a = operation
    }

    abstract fun r0(newValue: Any?)
    abstract fun t0()
    open fun o0(source: v0_2, key: Any?) {}
    open fun Q(sourceInfo: v0_2, searchingFor: Any?): Boolean {
        // A null child list counts as a match and returns true; a non-null list with no match,
        // including an empty one, returns false.
        val children = sourceInfo.a
        if (children != null) {
            for (child in children) {
                // a_2 children are compared by equality; v0_2 children are searched at any depth;
                // any other child type aborts with an exception.
                if (child is a_2) {
                    if (child == searchingFor) return true
                } else if (child is v0_2) {
                    if (Q(child, searchingFor)) return true
                } else {
                    throw IllegalStateException("Unexpected child source info $child")
                }
            }
            return false
        }
        return true
    }

    abstract fun X(): StateConnection
    abstract fun H(state: StateSnapshot)
    abstract fun s0(layoutInfo: LayoutInfo)
    abstract fun N(): String
    abstract fun q0(state: StateSnapshot)
    abstract fun V(): Any?
    abstract fun f0(): Any?

    open fun T(key: Any?): Any? {
        // A null key returns null without touching the map; an absent key also yields null.
        return if (key != null) (this.a as LinkedHashMap<Any?, Any?>)[key] else null
    }

    open fun Z(lookup: k0_2, pos: Int, conditions: Long): List<Any?> {
        val cache = this.a as MeasureCache
        // Keyed by pos only: a hit returns the stored list without measuring again.
        val entry = cache.get(pos) as List<Any?>?
        if (entry != null) {
            return entry
        }
        val cachable = lookup.b(pos)
        // One result per item, in the order lookup.b(pos) gives them, stored before returning so
        // the next call for pos hits.
        val placeables = ArrayList<Any?>(cachable.size)
        for (x in cachable.indices) {
            placeables.add((cachable[x] as MeasurableItem).measure(conditions))
        }
        cache.put(pos, placeables)
        return placeables
    }

    open fun a0(): ReaderBook {
        return this.a as ReaderBook
    }

    @Throws(URISyntaxException::class)
    open fun p0(collection: Map<Collection<CollectionRef?>, CollectionConfiguration?>, filter: String): Replicator {
        // Throws URISyntaxException if N() is not a valid URI, before any collection is checked.
        val uri = URI(N())
        val endpoint = DelegatingWrapper(uri)
        val mode = SyncMode.PUSH_AND_PULL
        val dbFilter = DbFilter(filter)
        val replicatorConfig = ReplicatorConfig(null, endpoint, mode, false, null, null, false, null, 10, 300, 300, true, null)
        for ((key, value) in collection) {
            // A null configuration becomes one fresh default CollectionConfiguration shared by
            // every ref in that key.
            val configuration = value ?: CollectionConfiguration()
            for (ref in key) {
                Preconditions.assertNotNull(ref, "collection")
                val database = ref!!.database as Database
                val current = replicatorConfig.database
                // The first ref fixes the database; a ref from another database aborts with
                // IllegalArgumentException, so no Replicator is built.
                if (current == null) {
                    replicatorConfig.database = database
                } else if (current != database) {
                    throw IllegalArgumentException(
                        l_2.F("AddCollectionFromAnotherDB", ref.toString(), replicatorConfig.database.name)
                    )
                }
                val configDb = replicatorConfig.database
                // The open flag is read while holding the database lock.
                val isOpen = synchronized(configDb.lock) { configDb.isOpen() }
                if (!isOpen) {
                    throw IllegalArgumentException(
                        l_2.F("AddCollectionFromClosedDB", ref.toString(), replicatorConfig.database.name)
                    )
                }
                // The collection must still exist in its database
                try {
                    // Looked up by name and scope only to confirm the collection still exists, so
                    // the handle is closed at once; a CollectionException is rethrown as
                    // IllegalArgumentException.
                    val existing = replicatorConfig.database.getCollection(ref.info.getName(), ref.info.getScopeName())
                    if (existing == null) {
                        throw IllegalArgumentException(l_2.F("AddDeletedCollection", ref.toString()))
                    }
                    existing.close()
                } catch (e: CollectionException) {
                    throw IllegalArgumentException("Failed getting collection $ref", e)
                }
                replicatorConfig.collections.put(ref, configuration)
            }
        }
        // Applied only after every collection has passed validation.
        replicatorConfig.syncMode = mode
        replicatorConfig.continuous = true
        replicatorConfig.filter = dbFilter
        replicatorConfig.enabled = true
        return Replicator(replicatorConfig)
    }

    open fun n0(): Boolean {
        val fragment = this.a as d1
        val view: View? = fragment.c.V
        val visibility: Int
        if (view != null) {
            visibility = l0_2.a(view)
        } else {
            // With no view the state is taken as 0.
            visibility = 0
        }
        // For example, view state 2 with fragment.a 0 gives false, 1 with 3 gives true, and 2 with
        // 2 gives true.
        if (visibility == fragment.a) return true
        // Unchanged unless exactly one side is in state 2
        if (visibility != 2 && fragment.a != 2) return true
        return false
    }

}
