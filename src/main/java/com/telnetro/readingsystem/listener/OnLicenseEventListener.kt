/*
 * Receives the licensed reading session's state changes, one callback per state, each with the
 * engine's event data; implementers must handle all five, since the interface gives no defaults.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.LicenseEngineEventData

/**
 * Listener for the state of the licensed reading session.
 */
public interface OnLicenseEventListener {
    public fun onLicenseReadingSessionBlocked(event: LicenseEngineEventData)

    public fun onLicenseReadingSessionPending(event: LicenseEngineEventData)

    public fun onLicenseReadingSessionOffline(event: LicenseEngineEventData)

    public fun onLicenseReadingSessionContinued(event: LicenseEngineEventData)

    public fun onLicenseReadingSessionStarted(event: LicenseEngineEventData)
}
