package com.telnetro.readingsystem.exception

/**
 * Values for TelnetroException.errorType; UNDEFINED is the default there.
 */
object ErrorType {
    const val UNDEFINED = "undefined"
    const val VISIBLE_PAGE_OUTDATED = "VISIBLE_PAGE_OUTDATED"
    const val WEBVIEW_VERSION_OUTDATED = "WEBVIEW_VERSION_OUTDATED"
}
