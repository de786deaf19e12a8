package app.database2

/** The font scale the reader settings carry. */
sealed interface FontScaleValue

/** A font scale the user chose, as a factor of the normal size. */
data class CustomFontScale(val value: Float) : FontScaleValue
