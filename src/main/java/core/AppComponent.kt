package core

import android.content.Context
import memory.Value

/**
 * The image loader as its memory callbacks (app.resources.MemoryTrimCallbacks) hold it: the
 * application [context], its [options] and its [memoryCache], made on first use (null when the
 * loader keeps none).
 */
class AppComponent(
    @JvmField val context: Context,
    @JvmField val options: Options,
    @JvmField val memoryCache: Lazy<Value?>,
) {
    /** The loader's settings: whether it watches the network state. */
    class Options(@JvmField val networkObserverEnabled: Boolean)
}
