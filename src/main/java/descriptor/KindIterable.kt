/*
 * Adapts one of four source kinds to Iterable according to the integer mode. Mode 0 reads source
 * as a ContentSource, 1 as an IteratorSource and 2 as an array; any other value invokes it as an
 * ActionCallback.
 */
package descriptor

import callback.ActionCallback
import content.ContentSource
import iteration.IteratorSource
import iteration.WrappedIterator

class KindIterable(
    private val source: Any?,
    private val useDescriptorCombiner: Int,
) : Iterable<Any?> {

    override fun iterator(): Iterator<Any?> {
        if (this.useDescriptorCombiner == 0) {
            return (this.source as ContentSource).iterator()
        } else if (this.useDescriptorCombiner == 1) {
            return (this.source as IteratorSource).iterator()
        } else if (this.useDescriptorCombiner == 2) {
            return (this.source as Array<out Any?>).iterator()
        } else {
            // Each iterator() call invokes the callback again, and a result that is not an
            // Iterator fails the cast.
            val iterator = (this.source as ActionCallback).invoke() as Iterator<*>
            return WrappedIterator(iterator)
        }
    }
}
