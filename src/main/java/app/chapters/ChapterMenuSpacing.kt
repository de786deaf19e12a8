package app.chapters

import app.ui.theme.Dimensions

// The spacing steps of the chapter menu, under the names the menu reads them by.

/** Between the book's header and the list, and around an unselected list. */
internal val Dimensions.spacing: Float get() = spaceMedium

/** Around the list when the menu is shown selected. */
internal val Dimensions.selectedPadding: Float get() = spaceSemiLarge

/** Between the rows of the list. */
internal val Dimensions.itemSpacing: Float get() = spaceSmall
