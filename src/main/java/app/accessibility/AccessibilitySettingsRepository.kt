package app.accessibility

/** The accessibility settings repository; the same as app.settings.AccessibilitySettingsRepository. */
typealias AccessibilitySettingsRepository = app.settings.AccessibilitySettingsRepository
