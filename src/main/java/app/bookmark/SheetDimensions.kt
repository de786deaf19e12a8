package app.bookmark

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimensions

// The Dimensions steps under the names the bookmark and reading history sheets read them by.

/** Horizontal padding of a sheet's content. */
internal val Dimensions.horizontalPadding: Dp get() = spaceMedium.dp

/** Space between a sheet's header and its content. */
internal val Dimensions.sectionSpacing: Dp get() = spaceMedium.dp

/** Space between a sheet's items. */
internal val Dimensions.itemSpacing: Dp get() = spaceSmall.dp

/** Space above a sheet's button. */
internal val Dimensions.buttonSpacing: Dp get() = spaceSemiLarge.dp

/** A sheet's close button: the 48 dp touch target. */
internal val Dimensions.iconButtonSize: Dp get() = spaceMediumLarge.dp

/** Space around the divider under each reading history entry. */
internal val Dimensions.dividerSpacing: Dp get() = spaceExtraSmall.dp
