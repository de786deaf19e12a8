package w

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.Interaction

/** The interactions still in progress (enter, focus, press) that a selection's state mask is built from. */
typealias EventBuffer = MutableObjectList<Interaction>
