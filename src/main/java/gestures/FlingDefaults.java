package gestures;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.ScrollableDefaults;
import androidx.compose.runtime.Composer;

/** The default fling behaviour of scrollables, read with an explicit composer. */
public final class FlingDefaults {
    private FlingDefaults() {
    }

    public static FlingBehavior flingBehavior(Composer composer) {
        return ScrollableDefaults.INSTANCE.flingBehavior(composer, 6);
    }
}
