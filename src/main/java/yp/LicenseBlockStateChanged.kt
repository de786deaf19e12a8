package yp

/** The engine-wide licence block was set ([blocked] true) or lifted. */
data class LicenseBlockStateChanged(val blocked: Boolean)
