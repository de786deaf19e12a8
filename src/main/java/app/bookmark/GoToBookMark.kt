package app.bookmark

import androidx.compose.ui.graphics.Color
import com.evderio.reader.app.R

/**
 * Icon defaults to ic_bookmark_16, while name and color must be given.
 */
data class GoToBookMark(
    override val icon: Int = R.drawable.ic_bookmark_16,
    override val name: String,
    override val color: Color
) : ComposeBase()
