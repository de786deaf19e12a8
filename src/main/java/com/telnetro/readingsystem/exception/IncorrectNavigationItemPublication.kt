/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, a navigation item from another
 * publication.
 */
package com.telnetro.readingsystem.exception

public class IncorrectNavigationItemPublication : TelnetroException(
    message = "The navigation item refers to another publication",
    namespace = "telnetro.nativesdk"
)
