package app.reader2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/** MaterialTheme under the obfuscated name the first commit reads it by, with the caller's composer. */
public final class o1_2 {
    public static final o1_2 INSTANCE = new o1_2();

    private o1_2() {
    }

    /** MaterialTheme.colorScheme. */
    public static SchemeColors a(Composer composer) {
        return new SchemeColors(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
    }

    /** MaterialTheme.typography. */
    public static TypographyStyles c(Composer composer) {
        return new TypographyStyles(MaterialTheme.INSTANCE.getTypography(composer, 6));
    }
}
