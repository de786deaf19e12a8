/*
 * Exposes Compose's standard alignments as static fields, so Java layout code can read them
 * without going through the Alignment companion; each field is the same object as its Compose
 * constant.
 */
package modifiers

import androidx.compose.ui.Alignment

/** The alignments the compiled layouts pass to their measure policies. */
object AlignmentValues {
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
}
