/*
 * Immutable pair of selection anchors plus a flag recording whether the handles crossed.
 */
package app.ui

data class Selection2(val start: SelectionAnchor, val end: SelectionAnchor, val handlesCrossed: Boolean) {
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
}
