/*
 * Reads the value held by a continuation's source.
 */
package sliderui

object ResultGetter : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        ((p1 as OpenBookContinuation).source.get())
}
