package accessibility

/** The accessibility settings repository, under the name its callers in this package use. */
typealias AccessibilitySettingsRepository = app.settings.AccessibilitySettingsRepository
