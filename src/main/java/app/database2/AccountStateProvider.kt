package app.database2

/** The device settings store that MainViewModel is given; the same as account.DeviceSettingsStore. */
typealias AccountStateProvider = account.DeviceSettingsStore
