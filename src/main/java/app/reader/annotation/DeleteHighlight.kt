/*
 * Highlight option value type whose equality compares icon, name and color.
 */
package app.reader.annotation

import b2.h0_2

data class DeleteHighlight(
    override val icon: Int,
    override val name: String,
    override val color: h0_2
) : HighlightOption()
