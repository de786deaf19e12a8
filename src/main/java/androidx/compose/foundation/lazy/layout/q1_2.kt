/*
 * Holds a p1_2 only when Build.FINGERPRINT, lowercased, equals "robolectric"; otherwise a is null.
 */
package androidx.compose.foundation.lazy.layout

import android.os.Build
import java.util.Locale

public abstract class q1_2 {
    public companion object {
        @JvmField
        public val a: p1_2? =
            if (Build.FINGERPRINT.lowercase(Locale.ROOT) == "robolectric") p1_2() else null
    }
}
