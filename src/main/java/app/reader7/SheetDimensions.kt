package app.reader7

import app.ui.theme.Dimensions
import app.ui.theme.closeButtonSize

/** A sheet header's close button, as the search sheet sizes it: the 48 dp touch target of the other sheets. */
val Dimensions.iconSize: Float get() = closeButtonSize
