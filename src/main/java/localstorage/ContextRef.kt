package localstorage

import android.content.Context

/** Holds the application context, through which the library sync finds the downloads folder. */
interface ContextRef {
    val context: Context
    fun availableBytes(directory: java.io.File): Long
}
