/*
 * Holds the reader's font, spacing, color, direction, rotation and alignment choices as one
 * immutable value whose defaults form the starting configuration. Any change is made by copying it
 * with new values, since every field is read-only.
 */
package app.reader.state2

import settings.ClassifierAccess
import settings.ClassifierDestroyCheck
import settings.DefaultBoldFont
import settings.DefaultFontType
import settings.DefaultTextAlignment
import settings.IdleSyncState
import settings.ItemLookup
import settings.LoadEpubDataSourceContinuation
import app.reader6.ModifierSpec
import settings.ReaderColor
import settings.ReaderRotation
import app.reader6.VolumeSettingsStore

/**
 * Numeric defaults leave word and letter spacing at 0f, font scale and line spacing at 1f, and
 * page margins at 6f, with hyphenation off.
 */
data class ReaderSettingsUi(
    val fontType: ItemLookup = DefaultFontType,
    val wordSpacing: Float = 0f,
    val letterSpacing: Float = 0f,
    val hyphenateText: Boolean = false,
    val fontScale: Float = 1f,
    val brightness: Float = -1f,
    val lineSpacing: Float = 1f,
    val pageMargins: Float = 6f,
    val readerColor: ReaderColor = LoadEpubDataSourceContinuation,
    val readerDirection: ClassifierDestroyCheck = ClassifierAccess,
    val readerRotation: ReaderRotation = IdleSyncState,
    val boldFont: VolumeSettingsStore = DefaultBoldFont,
    val textAlignment: ModifierSpec = DefaultTextAlignment,
)
