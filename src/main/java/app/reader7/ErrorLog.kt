package app.reader7

import android.util.Log

/** Writes [message] to the error log under the reading framework's tag. */
fun logError(message: String) {
    Log.e("TelnetroReaderFramework", message)
}
