package iteration

/** Something that hands out a fresh iterator on each call. */
typealias IteratorSource = Sequence<Any?>

/** A read-only view of [delegate]. */
class WrappedIterator(private val delegate: Iterator<*>) : Iterator<Any?> {
    override fun hasNext(): Boolean = delegate.hasNext()

    override fun next(): Any? = delegate.next()
}
