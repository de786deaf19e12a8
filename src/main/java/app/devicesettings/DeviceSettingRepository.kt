package app.devicesettings

/** The synced device settings, as the book reader takes them. */
typealias DeviceSettingRepository = account.DeviceSettingsStore
