package app.ui.accessibility

/**
 * An iterator that takes an original iterator, [current], and a [transform] callback which
 * returns a nested iterator for any element of the original iterator, possibly-null. The
 * transform here can only be applied to the next element once that element has been consumed,
 * making the result useful for performing a simple pre-order tree traversal.
 */
internal class FlatteningIterator<T>(
    private var current: Iterator<T>,
    private val transform: (T) -> Iterator<T>?,
) : Iterator<T> {
    private val stack = ArrayList<Iterator<T>>()

    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    override fun next(): T {
        val next = current.next()
        val transformed = transform(next)

        // Only non-empty children are entered; the current iterator is saved so traversal resumes
        // after them.
        if (transformed?.hasNext() == true) {
            stack.add(current)
            current = transformed
        } else {
            // Exhausted levels are popped here because hasNext() only asks the current iterator.
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last()
                stack.removeAt(stack.lastIndex)
            }
        }

        return next
    }
}
