package app.device.android

import android.content.Context
import app.device.DeviceInfo

/**
 * The device information of an Android device, read through its [context].
 */
class AndroidDeviceInfo(val context: Context) : DeviceInfo
