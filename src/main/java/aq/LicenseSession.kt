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
    /** Set when the reader's periodic check sends this session's status check; later checks of it return at once. */
    var refreshing: Boolean = false
}
