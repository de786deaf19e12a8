/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, an annotation that has been
 * destroyed.
 */
package com.telnetro.readingsystem.exception

public class ViewAnnotationDestroyedException : TelnetroException(
    message = "The annotation has been destroyed",
    namespace = "telnetro.nativesdk"
)
