package events

/** An interaction event of a component (a press, its release), as MutableEventFlow carries them. */
interface ListChange : androidx.compose.foundation.interaction.Interaction
