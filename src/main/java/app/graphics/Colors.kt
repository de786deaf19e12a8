package app.graphics

import androidx.compose.ui.graphics.Color

/** Compose colours for Java callers, which hold them as their packed long. */
object Colors {
    /** The packed Compose colour of the ARGB value [argb]. */
    @JvmStatic
    fun fromLong(argb: Long): Long = Color(argb).value.toLong()

    /** The packed Compose colour of the ARGB value [argb], given as an int. */
    @JvmStatic
    fun fromInt(argb: Int): Long = Color(argb).value.toLong()
}
