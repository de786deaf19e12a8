/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, an uninitialized audio reading
 * system engine.
 */
package com.telnetro.readingsystem.exception

public class AudioReadingSystemEngineUninitializedException : TelnetroException(
    message = "The audio reading system engine has not been initialized",
    namespace = "telnetro.nativesdk"
)
