/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, an already initialized framework
 * configuration.
 */
package com.telnetro.readingsystem.exception

public class ConfigAlreadyInitializedException : TelnetroException(
    message = "The reader framework configuration has already been initialized",
    namespace = "telnetro.nativesdk"
)
