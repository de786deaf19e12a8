package em

import java.util.concurrent.TimeUnit
import okhttp3.internal.discard
import okio.Source

/** OkHttp's stream helpers under the obfuscated name their callers use. */
object b_2 {
    /** Reads [source] to its end within [timeoutMillis]; false when it could not. */
    @JvmStatic
    fun u(source: Source, timeoutMillis: Int): Boolean = source.discard(timeoutMillis, TimeUnit.MILLISECONDS)
}
