package activity

import android.graphics.Color

object EdgeToEdgeDefaults {
    /** Scrim behind the navigation bar in light mode. */
    @JvmField
    val lightScrim: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

    /** Scrim behind the navigation bar in dark mode. */
    @JvmField
    val darkScrim: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    /** The implementation chosen for this SDK, cached for the process. */
    @JvmField
    var impl: BarsImpl? = null
}
