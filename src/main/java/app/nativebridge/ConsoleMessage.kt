package app.nativebridge

import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.console.ConsoleNotificationLogType

/**
 * Console messages the app itself reports, in the form the reader page's own console messages
 * take.
 */
enum class ConsoleMessage(val notification: ConsoleNotification) {
    VERSION_UNSUPPORTED(
        ConsoleNotification(
            ConsoleNotificationLogType.ERROR,
            "This WebView version is not supported: it lacks async functions, Promise.prototype.finally or ResizeObserver.",
        )
    ),
}
