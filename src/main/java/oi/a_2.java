package oi;

import android.app.Activity;
import android.net.Uri;
import androidx.compose.material3.windowsizeclass.AndroidWindowSizeClass_androidKt;
import androidx.compose.material3.windowsizeclass.WindowSizeClass;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** Static helpers: resources and window size read with an explicit composer, and URI building. */
public final class a_2 {
    private a_2() {
    }

    /** The painter for a drawable resource. */
    public static Painter a0(int id, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }

    /** Adds the query parameter only when it has a value. */
    public static void s(Uri.Builder builder, String name, Object value) {
        if (value != null) {
            builder.appendQueryParameter(name, value.toString());
        }
    }

    /** The size class of the activity's window, recomputed when the window changes. */
    public static WindowSizeClass u(Activity activity, Composer composer) {
        return AndroidWindowSizeClass_androidKt.calculateWindowSizeClass(activity, composer, 8);
    }
}
