package events

// Compose foundation's interaction types under the obfuscated names the first commit uses. The
// package's names run in the order of the classes' own names, as events.ListChange (h, Interaction),
// events.SharedFlowSource (i, InteractionSource) and events.MutableEventFlow (j, its one
// implementation) show; b, d and l fall on DragInteraction.Start, FocusInteraction.Focus and
// PressInteraction.Press.

/** Interaction. */
typealias h_2 = androidx.compose.foundation.interaction.Interaction

/** MutableInteractionSource. */
typealias j_2 = androidx.compose.foundation.interaction.MutableInteractionSource

/** DragInteraction.Start. */
typealias b_2 = androidx.compose.foundation.interaction.DragInteraction.Start

/** FocusInteraction.Focus. */
typealias d_2 = androidx.compose.foundation.interaction.FocusInteraction.Focus

/** PressInteraction.Press. */
typealias l_2 = androidx.compose.foundation.interaction.PressInteraction.Press
