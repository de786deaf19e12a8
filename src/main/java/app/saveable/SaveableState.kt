package app.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry

/** A value remembered across recreation, with the registry it is saved in, if any. */
interface SaveableState {
    val registry: SaveableStateRegistry?
}
