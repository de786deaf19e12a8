/*
 * Holds one stored set of reader display options, such as font, colors, spacing, margins,
 * direction and rotation lock, stamped with a modification time and a numeric id.
 */
package app.model2

import java.time.Instant

data class ReaderSettings(
    val id: Long,
    val fontScale: Float,
    val isBold: Boolean,
    val fontType: String,
    val readerColorType: String,
    val customPageColor: String?,
    val customTextColor: String?,
    val readDirection: String,
    val textAlignment: String,
    val lineSpacing: Float,
    val wordSpacing: Float,
    val letterSpacing: Float,
    val paragraphSpacing: Float,
    val pageMargins: Float,
    val rotationLocked: Boolean,
    val hyphenateText: Boolean,
    val modifiedAt: Instant
)
