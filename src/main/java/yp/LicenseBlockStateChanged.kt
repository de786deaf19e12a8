package yp

/** The engine-wide licence block was set (blocked true) or lifted: the status the reader views collect. */
typealias LicenseBlockStateChanged = license.LicenseStatus
