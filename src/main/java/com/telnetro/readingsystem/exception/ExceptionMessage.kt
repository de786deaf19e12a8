/*
 * Fixed message texts for exceptions; UnsupportedVersionException takes
 * WEBVIEW_VERSION_UNSUPPORTED as its message.
 */
package com.telnetro.readingsystem.exception

object ExceptionMessage {
   const val WEBVIEW_VERSION_UNSUPPORTED = "The installed WebView component is outdated, it does not support running Telnetro Reader Framework"
   const val BRIDGE_DESTROYED = "Bridge was destroyed, create new instance of TelnetroReadingSystemView in order to use the reader!"
}
