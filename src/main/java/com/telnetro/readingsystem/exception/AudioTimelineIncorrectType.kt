/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, a timeline that is not audio.
 */
package com.telnetro.readingsystem.exception

public class AudioTimelineIncorrectType : TelnetroException(
    message = "The timeline is not an audio timeline",
    namespace = "telnetro.nativesdk"
)
