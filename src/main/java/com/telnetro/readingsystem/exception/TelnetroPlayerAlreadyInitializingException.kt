/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, a player that is already
 * initializing.
 */
package com.telnetro.readingsystem.exception

public class TelnetroPlayerAlreadyInitializingException : TelnetroException(
    message = "The player is already initializing",
    namespace = "telnetro.nativesdk"
)
