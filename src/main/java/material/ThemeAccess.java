package material;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

/** Reads the Material theme's values with an explicit composer. */
public final class ThemeAccess {
    private ThemeAccess() {
    }

    public static ColorScheme colors(Composer composer) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
    }

    /** The theme's body text style (bodyLarge) and label style (labelLarge). */
    public static TextStyles typography(Composer composer) {
        Typography typography = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable);
        return new TextStyles(typography.getBodyLarge(), typography.getLabelLarge());
    }
}
