package app.tutorial

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** One page of a tutorial: its picture, texts, the label of its button and its background. */
data class TutorialStep(
    val buttonText: String,
    @DrawableRes val imageRes: Int,
    val title: String,
    @JvmField val description: String,
    @ColorInt val backgroundColor: Int?,
)
