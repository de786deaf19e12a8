/*
 * Stored reader display preferences: text size and weight, font, colour scheme with optional
 * custom colours, direction, alignment, spacings, margins, rotation lock, hyphenation and
 * modification time.
 */
package app.database2

import java.time.Instant

data class ReaderSettingsEntity(
    val id: Long,
    val textSize: Float,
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
