package um;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import java.io.Closeable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.readium.r2.shared.util.Url;

/**
 * Helpers the first commit's code calls under this obfuscated name: the system's dark mode read with the
 * caller's composer, a continuation as its dispatcher intercepts it, the close of a stream that a failure
 * left open, and the hidden-file test of the publication's resources.
 */
public final class a_2 {
    private a_2() {
    }

    /** isSystemInDarkTheme(). */
    public static boolean N(Composer composer) {
        return DarkThemeKt.isSystemInDarkTheme(composer, 0);
    }

    /** The continuation the dispatcher of [continuation]'s context runs it on. */
    public static <T> Continuation<T> K(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** Closes [closeable] after [cause], adding a failure of the close to [cause] as suppressed. */
    public static void x(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** Whether [url] names a hidden file: a dot file or "Thumbs.db" (as NavComposeUtils.isHiddenFile tells it). */
    public static boolean L(Url url) {
        String filename = url.a();
        return filename != null && (filename.startsWith(".") || filename.equals("Thumbs.db"));
    }
}
