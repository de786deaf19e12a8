/*
 * Keeps up to a fixed number of instances, 256 by default, in a stack. Acquire pops the most
 * recently released instance, or returns null when the pool is empty, and both release methods
 * push onto the top.
 */
package util.pool

import pooling.Poolable

open class ObjectPool<T : Any> {

    internal val instances: Array<Any?>

    internal var size: Int = 0

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        instances = arrayOfNulls<Any>(maxSize)
    }

    constructor() {
        instances = arrayOfNulls<Any>(256)
    }

    open fun acquire(): T? {
        val thisSize = size
        if (thisSize > 0) {
            val newSize = thisSize - 1
            @Suppress("UNCHECKED_CAST")
            val instance = instances[newSize] as T
            // Clears the slot so the pool holds no reference to a handed-out instance.
            instances[newSize] = null
            size--
            return instance
        }
        return null
    }

    // Stores the instance without checking whether it is already pooled.
    open fun release(instance: Poolable?) {
        if (instance == null) {
            return
        }
        val thisSize = size
        // A full pool drops the instance without any signal.
        if (thisSize < instances.size) {
            instances.set(thisSize, instance)
            size = thisSize + 1
        }
    }

    /**
     * Scans only the filled slots for the same reference and throws on a match; otherwise it
     * returns false when the pool is full.
     */
    open fun tryRelease(instance: T): Boolean {
        val thisSize = size
        for (i in 0 until thisSize) {
            if (instances[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (thisSize < instances.size) {
            instances.set(thisSize, instance)
            size = thisSize + 1
            return true
        }
        return false
    }

}
