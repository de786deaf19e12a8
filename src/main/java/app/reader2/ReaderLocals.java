package app.reader2;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/** The reader's theme values in effect, read with the caller's composer. */
public final class ReaderLocals {
    private ReaderLocals() {
    }

    /** MaterialTheme.colorScheme. */
    public static ColorScheme current(Composer composer) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, 6);
    }
}
