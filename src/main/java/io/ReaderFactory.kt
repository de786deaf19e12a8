package io

import android.content.Context
import observer.ReaderEventListener

/**
 * What a reader screen makes from its context: the event listeners registered for it, by key, which
 * are all closed when the screen goes away.
 */
class ReaderFactory(@JvmField val context: Context) {
    @JvmField
    val listeners: MutableMap<Any, ReaderEventListener> = LinkedHashMap()
}
