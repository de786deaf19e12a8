package app.ui3

import app.ui.theme.Dimensions

// The sizes the title bar, view type options and book rows read from the app's [Dimensions], on
// its spacing steps (the library rows' cover radius and spacing are 4 and 8, as in dimens.LibraryRowDimens).

val Dimensions.padding: Float get() = spaceMedium
val Dimensions.cornerRadius: Float get() = cornerRadiusSmall
val Dimensions.coverCornerRadius: Float get() = cornerRadiusTiny
val Dimensions.spacing: Float get() = spaceSmall
