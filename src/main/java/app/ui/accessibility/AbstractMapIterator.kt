/*
 * Two constructors give the same four fields two uses. Built from a CompactHashMap, it steps over
 * the map's slots: index is the next occupied slot, lastIndex is the slot open to removal, and
 * expectedModCount detects outside changes. Built from a tag key, class, change type and minimum
 * SDK, updateValue pushes a value onto a view.
 */
package app.ui.accessibility

import android.os.Build
import android.view.View
import app.collections.CompactHashMap
import java.io.Serializable
import java.util.ConcurrentModificationException

internal abstract class AbstractMapIterator {
    var index = 0
    val map: Serializable
    var expectedModCount: Int
    var lastIndex: Int

    constructor(map: CompactHashMap<*, *>) {
        this.map = map
        lastIndex = -1
        expectedModCount = map.modCount
        // Skips any leading empty slots, so hasNext and the first read land on an occupied one.
        initNext()
    }

    /**
     * Stores a view tag key in [index], the value's class in [map], a content change type in
     * [expectedModCount] and the minimum SDK level of the framework implementation in [lastIndex].
     */
    constructor(tagKey: Int, type: Class<*>, contentChangeType: Int, frameworkMinimumSdk: Int) {
        index = tagKey
        map = type
        expectedModCount = contentChangeType
        lastIndex = frameworkMinimumSdk
    }

    abstract fun setViewValue(view: View, value: Any?)
    abstract fun getViewValue(view: View): Any?
    abstract fun isValueEqual(value1: Any?, value2: Any?): Boolean

    open fun checkForComodification() {
        if ((map as CompactHashMap<*, *>).modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    /** Advances [index] to the next occupied slot of the map. */
    open fun initNext() {
        while (true) {
            val map = this.map as CompactHashMap<*, *>
            // A negative presenceArray entry marks an empty slot, and stopping at length lets
            // hasNext report the end.
            if (index >= map.length || map.presenceArray[index] >= 0) {
                return
            }
            index++
        }
    }

    open fun updateValue(view: View, value: Any?) {
        // From the minimum SDK onward, the subclass writes the value itself and nothing else
        // happens.
        if (Build.VERSION.SDK_INT >= lastIndex) {
            setViewValue(view, value)
            return
        }
        val current: Any? = if (Build.VERSION.SDK_INT >= lastIndex) {
            getViewValue(view)
        } else {
            val tagged = view.getTag(index)
            if ((map as Class<*>).isInstance(tagged)) tagged else null
        }
        // Below that level the value lives in the view tag, kept only if it matches the stored
        // class. Only when the value changes is the delegate ensured, the tag set and a state
        // change announced with the stored change type.
        if (!isValueEqual(current, value)) {
            val delegate = ViewAccessibilityHelper.getAccessibilityDelegate(view)
            val wrapper = when (delegate) {
                null -> null
                is DelegateAdapter -> delegate.wrapper
                else -> AccessibilityDelegateWrapper(delegate)
            }
            ViewAccessibilityHelper.setAccessibilityDelegate(view, wrapper ?: AccessibilityDelegateWrapper())
            view.setTag(index, value)
            ViewAccessibilityHelper.notifyAccessibilityStateChanged(view, expectedModCount)
        }
    }

    open fun hasNext(): Boolean {
        return index < (map as CompactHashMap<*, *>).length
    }

    open fun remove() {
        val map = this.map as CompactHashMap<*, *>
        checkForComodification()
        // A lastIndex of -1 means no element is pending removal, and it is reset below, so two
        // removes in a row fail.
        if (lastIndex == -1) {
            throw IllegalStateException("Call next() before removing element from the iterator.")
        }
        map.checkIsMutable()
        map.removeEntryAt(lastIndex)
        lastIndex = -1
        expectedModCount = map.modCount
    }
}
