package app.platform

import android.os.Build

/** What the code runs on. */
object DeviceInfo {
    /** The Android SDK level, or null when it cannot be read (not on Android). */
    @JvmField
    val sdkInt: Int? = runCatching { Build.VERSION.SDK_INT }.getOrNull()
}
