package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The Dimensions steps under the names the sheets read them by.

/** Horizontal padding of the note dialog's content. */
val Dimensions.contentPadding: Float get() = spaceMedium

/** Horizontal padding of the note dialog's content on a large window. */
val Dimensions.landscapePadding: Float get() = spaceLarge

/** Space between the note dialog's header and its text field. */
val Dimensions.headerSpacing: Float get() = spaceSmall

/** Space below the note dialog's footer. */
val Dimensions.footerSpacing: Float get() = spaceSemiLarge

/** Space between the sections of the colour settings sheet. */
val Dimensions.sectionSpace: Dp get() = spaceMedium.dp

/** Space below a sticky header. */
val Dimensions.bottomPadding: Float get() = spaceSmall

/** Space before a sheet's close button. */
val Dimensions.closeButtonPadding: Float get() = spaceSmall

/** A sheet's close button: the 48 dp touch target. */
val Dimensions.closeButtonSize: Float get() = spaceMediumLarge

/** Space above a sheet's buttons. */
val Dimensions.buttonsTopSpacing: Float get() = spaceSemiLarge
