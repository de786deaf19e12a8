package xi

/** A fixed-size list view of [array] from [start] to [end]; setting an element writes through. */
class b_2(
    private val start: Int,
    private val end: Int,
    private val array: IntArray,
) : java.util.AbstractList<Int>(), java.util.RandomAccess {
    override val size: Int
        get() = end - start

    override fun get(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index, size $size")
        return array[start + index]
    }

    override fun set(index: Int, element: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index, size $size")
        val old = array[start + index]
        array[start + index] = element
        return old
    }
}
