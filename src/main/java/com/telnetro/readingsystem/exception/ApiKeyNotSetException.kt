/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, an unset API key and secret.
 */
package com.telnetro.readingsystem.exception

public class ApiKeyNotSetException : TelnetroException(
    message = "The reader framework API key and secret have not been set",
    namespace = "telnetro.nativesdk"
)
