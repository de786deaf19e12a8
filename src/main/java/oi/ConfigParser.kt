/*
 * Turns one stored reader settings row into the ReaderSettings model in a single call. Each field
 * of the row goes to the model field of the same name, and modifiedAt is carried over as well.
 */
package oi

import app.database2.ReaderSettingsEntity
import app.model2.ReaderSettings

/** Maps the stored reader settings row to the model; textSize becomes fontScale. */
object ConfigParser {
    @JvmStatic
    fun toReaderSettings(entity: ReaderSettingsEntity): ReaderSettings = ReaderSettings(
        id = entity.id,
        fontScale = entity.textSize,
        isBold = entity.isBold,
        fontType = entity.fontType,
        readerColorType = entity.readerColorType,
        customPageColor = entity.customPageColor,
        customTextColor = entity.customTextColor,
        readDirection = entity.readDirection,
        textAlignment = entity.textAlignment,
        lineSpacing = entity.lineSpacing,
        wordSpacing = entity.wordSpacing,
        letterSpacing = entity.letterSpacing,
        paragraphSpacing = entity.paragraphSpacing,
        pageMargins = entity.pageMargins,
        rotationLocked = entity.rotationLocked,
        hyphenateText = entity.hyphenateText,
        modifiedAt = entity.modifiedAt,
    )
}
