package material;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;

/** The Material colour scheme, read with an explicit composer. */
public final class MaterialTheme {
    private MaterialTheme() {
    }

    public static ColorScheme colorScheme(Composer composer) {
        return ThemeAccess.colors(composer);
    }
}
