package locals

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/** The platform composition locals the reader's sheets read. */
object UiLocals {
    @JvmField
    val density: CompositionLocal<Density> = LocalDensity
}
