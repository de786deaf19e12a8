package app.device

/**
 * Information about the device the app runs on.
 */
interface DeviceInfo
