package f1;

import androidx.compose.runtime.Composer;
import app.reader2.SchemeColors;
import app.reader2.TypographyStyles;

/** MaterialTheme under the other obfuscated name the first commit reads it by. */
public final class o1_2 {
    private o1_2() {
    }

    /** MaterialTheme.colorScheme. */
    public static SchemeColors a(Composer composer) {
        return app.reader2.o1_2.a(composer);
    }

    /** MaterialTheme.typography. */
    public static TypographyStyles c(Composer composer) {
        return app.reader2.o1_2.c(composer);
    }
}
