package aq

import com.telnetro.readingsystem.base.ReadingSessionOptions

/** One licensed reading session, started at [startMillis]. */
class LicenseSession(
    val options: ReadingSessionOptions,
    val sessionKey: String,
    var startMillis: Long? = null,
) {
    var finished: Boolean = false
    var active: Boolean = true
}
