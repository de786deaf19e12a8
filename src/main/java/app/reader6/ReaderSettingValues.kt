package app.reader6

/** Whether the reader shows the book's text in bold. */
sealed interface VolumeSettingsStore

data object BoldOn : VolumeSettingsStore

data object BoldOff : VolumeSettingsStore

/** How the reader aligns the book's text; [OriginalAlignment] keeps the book's own. */
sealed interface ModifierSpec

data object OriginalAlignment : ModifierSpec

data object LeftAlignment : ModifierSpec

data object RightAlignment : ModifierSpec

data object JustifyAlignment : ModifierSpec

/** The reader colours under the names of the stored reading settings. */
typealias DeviceAutoSpec = ReaderColor.System

typealias DarkSpec = ReaderColor.Dark

typealias LightSpec = ReaderColor.Light

typealias SoftSpec = ReaderColor.Sepia

typealias OutdoorsSpec = ReaderColor.Night

/** The reader colours under the names the highlight layer and the theme colours use. */
typealias DarkTheme = ReaderColor.Dark

typealias ContentSource = ReaderColor.Dark

typealias OwnerScope = ReaderColor.Light

typealias LoadEpubDataSourceContinuation = ReaderColor.System

typealias ReaderSettings = ReaderColor.System

typealias ThemeSettings = ReaderColor.Sepia

typealias ThemePickerSettings = ReaderColor.Night
