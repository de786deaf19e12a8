package app.bookmark

import androidx.compose.ui.graphics.Color

/**
 * Equality and hashing use icon, name and color only.
 */
data class DeleteBookMark(override val icon: Int, override val name: String, override val color: Color) : ComposeBase()
