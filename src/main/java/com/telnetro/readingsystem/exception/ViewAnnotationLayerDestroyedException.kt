/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, a destroyed annotation layer.
 */
package com.telnetro.readingsystem.exception

public class ViewAnnotationLayerDestroyedException : TelnetroException(
    message = "The annotation layer has been destroyed",
    namespace = "telnetro.nativesdk"
)
