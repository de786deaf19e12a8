package dimens

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.theme.Dimensions

/** The composition locals that carry the app's spacing and corner sizes. */
object DimensionLocals {
    /** The app's [Dimensions]; the fixed set unless a screen provides another. */
    @JvmField
    val LocalDimensions: ProvidableCompositionLocal<Dimensions> = staticCompositionLocalOf { Dimensions() }
}

/** The app's [Dimensions], under the name the library rows read them by. */
val LocalDimens: ProvidableCompositionLocal<Dimensions> get() = DimensionLocals.LocalDimensions
