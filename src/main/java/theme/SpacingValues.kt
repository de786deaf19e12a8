package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.Dimensions
import dimens.DimensionLocals

/**
 * The spacing of the reader's annotation and chapter sheets: the app's [Dimensions], under the
 * step names the sheets read.
 */
typealias SpacingValues = Dimensions

val Dimensions.small: Float get() = spaceSmall
val Dimensions.medium: Float get() = spaceMedium
val Dimensions.large: Float get() = spaceSemiLarge
val Dimensions.inset: Float get() = spaceMedium

/** A selected row is indented further than the others. */
val Dimensions.selectedInset: Float get() = spaceSemiLarge

/** 48 dp, the minimum touch target. */
val Dimensions.iconButtonSize: Float get() = spaceMediumLarge
val Dimensions.buttonHeight: Float get() = spaceMediumLarge

/** The composition local that carries the [SpacingValues] in effect: the app's dimensions. */
object SpacingLocal {
    @JvmField
    val current: ProvidableCompositionLocal<Dimensions> = DimensionLocals.LocalDimensions
}
