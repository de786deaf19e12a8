/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, a publication invalid for the
 * operation.
 */
package com.telnetro.readingsystem.exception

public class InvalidReaderPublicationException : TelnetroException(
    message = "The reader publication is not valid for this operation",
    namespace = "telnetro.nativesdk"
)
