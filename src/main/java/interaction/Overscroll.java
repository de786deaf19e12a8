package interaction;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.ScrollableDefaults;
import androidx.compose.runtime.Composer;

/** The platform's overscroll effect, remembered with an explicit composer. */
public final class Overscroll {
    private Overscroll() {
    }

    public static OverscrollEffect rememberEffect(Composer composer) {
        return ScrollableDefaults.INSTANCE.overscrollEffect(composer, 6);
    }
}
