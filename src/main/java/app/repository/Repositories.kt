/*
 * Gives storage and database repositories names in this package; BrightnessPreferences names
 * ScreenBrightnessStore.
 */
package app.repository

typealias ReaderSettingsRepository = app.storage3.ReaderSettingsRepository
typealias NoteRepository = app.storage3.NoteRepository
typealias HighlightRepository = app.storage3.HighlightRepository
typealias BookmarkRepository = app.database2.BookmarkRepository
typealias BrightnessPreferences = app.storage3.ScreenBrightnessStore
