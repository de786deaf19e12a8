/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, a failed playback service
 * connection.
 */
package com.telnetro.readingsystem.exception

public class PlaybackServiceConnectionFailedException : TelnetroException(
    message = "Could not connect to the playback service",
    namespace = "telnetro.nativesdk"
)
