/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, a player that has been destroyed.
 */
package com.telnetro.readingsystem.exception

public class TelnetroPlayerDestroyedException : TelnetroException(
    message = "The player has been destroyed",
    namespace = "telnetro.nativesdk"
)
