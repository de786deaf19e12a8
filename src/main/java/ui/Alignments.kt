package ui

import androidx.compose.ui.Alignment

/** Alignments used by the compiled boxes. */
object Alignments {
    @JvmField val boxContentAlignment: Alignment = Alignment.TopStart
}
