package wo;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

/**
 * Calls the Image composable with an explicit composer, which only Java can do. The default mask
 * keeps its meaning; the color filter is always left to its default.
 */
final class ImageCall {
    private ImageCall() {
    }

    static void image(Painter painter, String contentDescription, Modifier modifier, Alignment alignment,
            ContentScale contentScale, float alpha, Composer composer, int changed, int defaults) {
        // A defaulted argument is ignored by Image, so any non-null value can stand in for it.
        ImageKt.Image(painter, contentDescription,
                modifier != null ? modifier : Modifier.Companion,
                alignment != null ? alignment : Alignment.Companion.getCenter(),
                contentScale != null ? contentScale : ContentScale.Companion.getFit(),
                alpha, null, composer, changed, defaults | 64);
    }
}
