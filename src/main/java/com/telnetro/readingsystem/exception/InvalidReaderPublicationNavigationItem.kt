/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, a navigation item not created by
 * this reading system.
 */
package com.telnetro.readingsystem.exception

public class InvalidReaderPublicationNavigationItem : TelnetroException(
    message = "The navigation item was not created by this reading system",
    namespace = "telnetro.nativesdk"
)
