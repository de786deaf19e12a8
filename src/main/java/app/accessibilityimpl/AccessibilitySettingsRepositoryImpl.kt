package app.accessibilityimpl

/** The accessibility settings repository over its preferences store; the same as app.settings2.ViewerSettingsRepository. */
typealias AccessibilitySettingsRepositoryImpl = app.settings2.ViewerSettingsRepository
