/*
 * Loads the single reader settings row, the one with id 0, from table reader_settings on the
 * connection passed in as the callback argument. The statement is prepared, every column index is
 * resolved by name, and at most one row is stepped and mapped field by field into a
 * ReaderSettingsEntity. Along the way, integer flags become booleans and modifiedAt becomes an
 * Instant through the DAO's converters. The result is that entity, or null when no such row
 * exists, and the statement is closed in finally on every path.
 */
package app.database2

import callbacks.ResultCallback
import cursors.CursorUtil
import sqlite.SqlConnection

/**
 * kind selects a branch in invoke, but kind 0 and every other kind run the same query and mapping,
 * so each gives the same result for the same table contents.
 */
class ReaderSettingsQuery(
    val dao: ReaderSettingsDao,
    val kind: Int,
) : ResultCallback {
    /**
     * Returns Any? as the ResultCallback contract requires; the value is a ReaderSettingsEntity or
     * null, and callers cast it.
     */
    override fun invoke(arg: Any?): Any? {
        val connection = arg as SqlConnection
        when (kind) {
            0 -> {
                // Settings live in one row fixed at id 0: the WHERE clause ignores rows with other
                // ids, and LIMIT 1 caps the result at one row.
                val statement = connection.prepare("SELECT * FROM reader_settings WHERE id = 0 LIMIT 1")
                try {
                    // All seventeen column indices are resolved before stepping, so a missing or
                    // renamed column throws at once, even when the table holds no row.
                    val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val textSizeIndex = CursorUtil.getColumnIndexOrThrow(statement, "textSize")
                    val isBoldIndex = CursorUtil.getColumnIndexOrThrow(statement, "isBold")
                    val fontTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "fontType")
                    val readerColorTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "readerColorType")
                    val customPageColorIndex = CursorUtil.getColumnIndexOrThrow(statement, "customPageColor")
                    val customTextColorIndex = CursorUtil.getColumnIndexOrThrow(statement, "customTextColor")
                    val readDirectionIndex = CursorUtil.getColumnIndexOrThrow(statement, "readDirection")
                    val textAlignmentIndex = CursorUtil.getColumnIndexOrThrow(statement, "textAlignment")
                    val lineSpacingIndex = CursorUtil.getColumnIndexOrThrow(statement, "lineSpacing")
                    val wordSpacingIndex = CursorUtil.getColumnIndexOrThrow(statement, "wordSpacing")
                    val letterSpacingIndex = CursorUtil.getColumnIndexOrThrow(statement, "letterSpacing")
                    val paragraphSpacingIndex = CursorUtil.getColumnIndexOrThrow(statement, "paragraphSpacing")
                    val pageMarginsIndex = CursorUtil.getColumnIndexOrThrow(statement, "pageMargins")
                    val rotationLockedIndex = CursorUtil.getColumnIndexOrThrow(statement, "rotationLocked")
                    val hyphenateTextIndex = CursorUtil.getColumnIndexOrThrow(statement, "hyphenateText")
                    val modifiedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "modifiedAt")
                    // step returns false when no row with id 0 exists, which leads to the null
                    // return below instead of an exception.
                    if (statement.step()) {
                        val id = statement.getLong(idIndex)
                        // textSize and the spacing and margin columns are read as Double and
                        // narrowed to Float, so a stored 1.5 becomes 1.5f.
                        val textSize = statement.getDouble(textSizeIndex).toFloat()
                        // Booleans are stored as integers: any non-zero value, such as 1, maps to
                        // true and 0 maps to false. isBold, rotationLocked and hyphenateText all
                        // follow this rule.
                        val isBold = statement.getLong(isBoldIndex).toInt() != 0
                        // fontType, readerColorType, readDirection and textAlignment are read as
                        // plain strings with no null check, unlike the two custom colour columns.
                        val fontType = statement.getString(fontTypeIndex)
                        val readerColorType = statement.getString(readerColorTypeIndex)
                        // The custom page and text colours are optional, so a SQL NULL becomes
                        // null in the entity rather than a read error.
                        val customPageColor = if (statement.isNull(customPageColorIndex)) null else statement.getString(customPageColorIndex)
                        val customTextColor = if (statement.isNull(customTextColorIndex)) null else statement.getString(customTextColorIndex)
                        val readDirection = statement.getString(readDirectionIndex)
                        val textAlignment = statement.getString(textAlignmentIndex)
                        val lineSpacing = statement.getDouble(lineSpacingIndex).toFloat()
                        val wordSpacing = statement.getDouble(wordSpacingIndex).toFloat()
                        val letterSpacing = statement.getDouble(letterSpacingIndex).toFloat()
                        val paragraphSpacing = statement.getDouble(paragraphSpacingIndex).toFloat()
                        val pageMargins = statement.getDouble(pageMarginsIndex).toFloat()
                        val rotationLocked = statement.getLong(rotationLockedIndex).toInt() != 0
                        val hyphenateText = statement.getLong(hyphenateTextIndex).toInt() != 0
                        // modifiedAt is read as a nullable Long and passed to the DAO's converter.
                        // If the converter yields null, the read fails with IllegalStateException,
                        // because the entity needs a non-null Instant.
                        val modifiedAt = if (statement.isNull(modifiedAtIndex)) null else statement.getLong(modifiedAtIndex)
                        val converter = dao.converters.value
                        val instant = converter.millisToInstant(modifiedAt)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        // Arguments are passed by position, so their order must match the
                        // ReaderSettingsEntity constructor. Swapping two Float spacing values
                        // would still compile and mix them up.
                        return ReaderSettingsEntity(
                            id, textSize, isBold, fontType, readerColorType, customPageColor, customTextColor,
                            readDirection, textAlignment, lineSpacing, wordSpacing, letterSpacing, paragraphSpacing,
                            pageMargins, rotationLocked, hyphenateText, instant
                        )
                    } else {
                        // A missing row gives null, not an error.
                        return null
                    }
                } finally {
                    // Closing in finally releases the statement whether the method returns an
                    // entity, returns null or throws during mapping.
                    statement.close()
                }
            }
            else -> {
                // Other kinds prepare the same statement as kind 0 and map its columns the same
                // way.
                val statement = connection.prepare("SELECT * FROM reader_settings WHERE id = 0 LIMIT 1")
                try {
                    val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val textSizeIndex = CursorUtil.getColumnIndexOrThrow(statement, "textSize")
                    val isBoldIndex = CursorUtil.getColumnIndexOrThrow(statement, "isBold")
                    val fontTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "fontType")
                    val readerColorTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "readerColorType")
                    val customPageColorIndex = CursorUtil.getColumnIndexOrThrow(statement, "customPageColor")
                    val customTextColorIndex = CursorUtil.getColumnIndexOrThrow(statement, "customTextColor")
                    val readDirectionIndex = CursorUtil.getColumnIndexOrThrow(statement, "readDirection")
                    val textAlignmentIndex = CursorUtil.getColumnIndexOrThrow(statement, "textAlignment")
                    val lineSpacingIndex = CursorUtil.getColumnIndexOrThrow(statement, "lineSpacing")
                    val wordSpacingIndex = CursorUtil.getColumnIndexOrThrow(statement, "wordSpacing")
                    val letterSpacingIndex = CursorUtil.getColumnIndexOrThrow(statement, "letterSpacing")
                    val paragraphSpacingIndex = CursorUtil.getColumnIndexOrThrow(statement, "paragraphSpacing")
                    val pageMarginsIndex = CursorUtil.getColumnIndexOrThrow(statement, "pageMargins")
                    val rotationLockedIndex = CursorUtil.getColumnIndexOrThrow(statement, "rotationLocked")
                    val hyphenateTextIndex = CursorUtil.getColumnIndexOrThrow(statement, "hyphenateText")
                    val modifiedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "modifiedAt")
                    // As in kind 0, no row gives null, and a row gives one entity built from all
                    // seventeen columns.
                    if (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val textSize = statement.getDouble(textSizeIndex).toFloat()
                        val isBold = statement.getLong(isBoldIndex).toInt() != 0
                        val fontType = statement.getString(fontTypeIndex)
                        val readerColorType = statement.getString(readerColorTypeIndex)
                        val customPageColor = if (statement.isNull(customPageColorIndex)) null else statement.getString(customPageColorIndex)
                        val customTextColor = if (statement.isNull(customTextColorIndex)) null else statement.getString(customTextColorIndex)
                        val readDirection = statement.getString(readDirectionIndex)
                        val textAlignment = statement.getString(textAlignmentIndex)
                        val lineSpacing = statement.getDouble(lineSpacingIndex).toFloat()
                        val wordSpacing = statement.getDouble(wordSpacingIndex).toFloat()
                        val letterSpacing = statement.getDouble(letterSpacingIndex).toFloat()
                        val paragraphSpacing = statement.getDouble(paragraphSpacingIndex).toFloat()
                        val pageMargins = statement.getDouble(pageMarginsIndex).toFloat()
                        // The flags here follow the same rule: the stored integer is narrowed with
                        // toInt and compared to 0.
                        val rotationLocked = statement.getLong(rotationLockedIndex).toInt() != 0
                        val hyphenateText = statement.getLong(hyphenateTextIndex).toInt() != 0
                        val modifiedAt = if (statement.isNull(modifiedAtIndex)) null else statement.getLong(modifiedAtIndex)
                        val converter2 = dao.converters.value
                        val instant = converter2.millisToInstant(modifiedAt)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        // The constructor arguments follow the same positional order as in kind 0,
                        // so any change to the entity's fields must be made in both branches.
                        return ReaderSettingsEntity(
                            id, textSize, isBold, fontType, readerColorType, customPageColor, customTextColor,
                            readDirection, textAlignment, lineSpacing, wordSpacing, letterSpacing, paragraphSpacing,
                            pageMargins, rotationLocked, hyphenateText, instant
                        )
                    } else {
                        return null
                    }
                } finally {
                    // The statement is closed here too before the result or exception leaves
                    // invoke.
                    statement.close()
                }
            }
        }
    }
}
