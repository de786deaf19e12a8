/*
 * Passes the text of the tutorial step at index to u0_2.h for the c3.p receiver. Kinds 0 to 3 join
 * title and description with ". ", so "Zoom" and "Pinch" give "Zoom. Pinch"; other kinds use the
 * description alone.
 */
package app.ui3

import c3.u0_2

import tutorial.TutorialStep

class SemanticsDescriptionLambda(
    val index: Int,
    val kind: Int,
    val items: List<TutorialStep>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val receiver = p1 as c3.p
        when (kind) {
            0, 1, 2, 3 -> u0_2.h(
                receiver,
                this.items[index].title + ". " + this.items[index].description,
            )
            4 -> u0_2.h(
                receiver,
                this.items[index].description,
            )
            else -> u0_2.h(
                receiver,
                this.items[index].description,
            )
        }
        return Unit
    }
}
