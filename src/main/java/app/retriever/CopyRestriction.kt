/*
 * Pairs a flag for whether copying is allowed with an optional count of characters left.
 */
package app.retriever

data class CopyRestriction(
    val canCopy: Boolean,
    val charactersLeft: Int?
)
