package app.search3

import app.ui.theme.Dimensions

// The paddings of the reader's search sheet, under the names the sheet reads them by.

/** Around the header row, the search field and the results. */
internal val Dimensions.contentPadding: Float get() = spaceMedium

/** Above the progress divider shown while searching, and between a result's lines. */
internal val Dimensions.dividerPadding: Float get() = spaceSmall

/** Beside the message shown when nothing was found. */
internal val Dimensions.messagePadding: Float get() = spaceLarge
