/*
 * Returns a continuation's target, cast from the untyped argument.
 */
package sliderui

object ValueGetter : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        ((p1 as OpenBookContinuation).target)
}
