/*
 * Exception for an outdated WebView, with a fixed message, error type and namespace.
 */
package com.telnetro.readingsystem.exception

internal class UnsupportedVersionException() : TelnetroException(
    message = ExceptionMessage.WEBVIEW_VERSION_UNSUPPORTED,
    errorType = ErrorType.WEBVIEW_VERSION_OUTDATED,
    namespace = "telnetro.nativesdk"
)
