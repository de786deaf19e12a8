package app.util

import android.database.Cursor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import cursor.PublicationLicense
import org.readium.r2.shared.publication.Publication

object CursorUtil {
    /** The index of [name] in [cursor]; throws when the cursor has no such column. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(cursor, name)

    /**
     * The colour as CSS hex text: #RRGGBB when opaque, #RRGGBBAA otherwise.
     */
    @JvmStatic
    fun colorToString(color: Color): String {
        val argb = color.toArgb()
        val rgb = String.format("#%06X", argb and 0xFFFFFF)
        val alpha = (argb ushr 24) and 0xFF
        return if (alpha == 0xFF) rgb else rgb + String.format("%02X", alpha)
    }

    /** The licence that decrypts [publication]'s protected resources, or null when it has none. */
    @JvmStatic
    fun findPublicationResource(publication: Publication): PublicationLicense? =
        cursor.CursorUtil.findLicense(publication)
}
