package growable

/** A list that grows as needed, started from an array whose length is the first capacity. */
class GrowableArray<T>(initial: Array<T?>) {
    private val items = ArrayList<T>(initial.size)

    val size: Int get() = items.size

    fun addAllAt(index: Int, elements: List<T>): Boolean = items.addAll(index, elements)

    fun removeAt(index: Int): T = items.removeAt(index)
}
