package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Screen helpers. */
public final class DownloadScreens {
    private DownloadScreens() {
    }

    /** The activity that [context] belongs to, found through its wrappers, or null when there is none. */
    public static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
